/*
 * Edits one device's status and remark. initData reads id, name, code, description and an int
 * status from the intent, using -1 when the status extra is missing, and seeds the presenter
 * status with that number as text. initView shows the name, code and remark and fills a spinner
 * from statusLabels; each selection converts the label through StringUtil.setStatus and overwrites
 * the presenter status. Submitting from the toolbar sends the id and the current remark text, and
 * the presenter adds the stored status.
 */
package cn.evbetro.app.modules.main.device.setting;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;

@Route(path = "/device/setting", extras = 111)
public class DeviceSettingActivity extends BaseBackActivity<DeviceSettingPresenter> implements DeviceSettingContract.View {
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_number)
    TextView tvDeviceNumber;
    @BindView(R.id.et_device_desc)
    EditText etDeviceDesc;

    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    /**
     * Spinner entries; their order fixes the positions used by the listener and by the preselect
     * loop below.
     */
    String[] statusLabels = new String[]{"正常", "检定校准", "损坏", "维修维护", "借出"};
    private ArrayAdapter<String> adapter;
    private String deviceId;
    private String devicename;
    private String devicecode;
    private String remark;
    private int devicestatus;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("id");
        devicename = getIntent().getStringExtra("name");
        devicecode = getIntent().getStringExtra("code");
        remark = getIntent().getStringExtra("description");
        devicestatus = getIntent().getIntExtra("status", -1);
        mPresenter.setDeviceSettingModel(new DeviceSettingModel());
        // The status becomes a string such as "3" for 3, or "-1" when no status extra was passed.
        mPresenter.setStatus(devicestatus +"");

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvDeviceName.setText(getString(R.string.text_device_name, devicename));
        tvDeviceNumber.setText(getString(R.string.text_device_number, devicecode));
        etDeviceDesc.setText(remark);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mPresenter.setStatus(StringUtil.setStatus(adapter.getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selects the entry whose label equals StringUtil.setStatus(devicestatus); if none
        // matches, the spinner keeps its default. The listener is already attached, so a selection
        // made here reaches it just like a user pick.
        for (int i = 0; i < statusLabels.length; i++) {
            if (statusLabels[i].equals(StringUtil.setStatus(devicestatus))) {
                spinner.setSelection(i, true);
            }
        }


    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        // The remark is read from the field on every click, so it reflects edits made since the
        // screen opened; an empty field stops the submit with a message.
        remark = etDeviceDesc.getText().toString();
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                if (TextUtils.isEmpty(remark)) {
                    showMsg("请输入设备描述");
                    return;
                }
                mPresenter.deviceSet(deviceId, remark);

                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_device_receive_setting);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_submit);
    }
}
