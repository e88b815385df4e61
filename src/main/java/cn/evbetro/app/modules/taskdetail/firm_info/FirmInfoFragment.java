/*
 * Shows the tested company's name, address, contact and phone, which are passed in through
 * newInstance's arguments, and keeps them current as edits arrive. initData reads the Bundle,
 * fills the labels and picks one of two info rows based on the status. Tapping the first row opens
 * the edit screen with the current values. The fragment registers with EventBus in initData and
 * unregisters in onDestroy. An EditInfoEvent, handled on the main thread, replaces the four fields
 * and relabels the views.
 */
package cn.evbetro.app.modules.taskdetail.firm_info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.event.EditInfoEvent;
import cn.evbetro.app.modules.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmInfoFragment extends BaseFragment {

    private static final String TAG = "FirmInfoFragment";

    /**
     * newInstance writes these Bundle keys and initData reads them through the same constants, so
     * both sides must keep using them.
     */
    private static final String TASK_ID = "taskId";
    private static final String COMPANYID = "companId";
    private static final String COMPANYNAME = "companyName";
    private static final String COMPANYDADRESS = "companydAdress";
    private static final String COMPANYDCONTACT = "companydContact";
    private static final String COMPANYDPHONE = "companydPhone";
    private static final String STATUS = "status";

    private static final int CODE_REQUEST_PERMISSION = 15;

    private String taskId;
    private String companId;
    private String companyName;
    private String companydAdress;
    private String companydContact;
    private String companydPhone;
    private String status;

    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_companydAdress)
    TextView tvCompanydAdress;
    @BindView(R.id.tv_companydContact)
    TextView tvCompanydContactt;
    @BindView(R.id.tv_companydPhone)
    TextView tvCompanydPhone;
    @BindView(R.id.ll_firm_info)
    TextView info;
    @BindView(R.id.ll_firm_info2)
    TextView info2;

    public FirmInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The values travel in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FirmInfoFragment newInstance(String status, String taskId, String companId, String companyName, String companydAdress, String companydContact, String companydPhone) {
        FirmInfoFragment fragment = new FirmInfoFragment();
        Bundle args = new Bundle();
        args.putString(TASK_ID, taskId);
        args.putString(STATUS, status);
        args.putString(COMPANYID, companId);
        args.putString(COMPANYNAME, companyName);
        args.putString(COMPANYDADRESS, companydAdress);
        args.putString(COMPANYDCONTACT, companydContact);
        args.putString(COMPANYDPHONE, companydPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_firm_info;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Registration happens before the arguments check, so edit events arrive even without
        // arguments; onDestroy removes the registration.
        EventBus.getDefault().register(this);

        if (arguments != null) {
            taskId = arguments.getString(TASK_ID);
            companId = arguments.getString(COMPANYID);
            companyName = arguments.getString(COMPANYNAME);
            companydAdress = arguments.getString(COMPANYDADRESS);
            companydContact = arguments.getString(COMPANYDCONTACT);
            companydPhone = arguments.getString(COMPANYDPHONE);
            status = arguments.getString(STATUS);

            // Each label is a fixed prefix plus the value. A missing key concatenates as the text
            // "null".
            tvCompanyName.setText("被测单位：" + companyName);
            tvCompanydAdress.setText("单位地址：" + companydAdress);
            tvCompanydContactt.setText("联系人：" + companydContact);
            tvCompanydPhone.setText("联系人电话：" + companydPhone);

        }

        // Status "3200" hides ll_firm_info and shows ll_firm_info2; any other status does the
        // reverse. Only ll_firm_info has a click handler, so editing is reachable only when the
        // status is not "3200".
        if (!status.equals("3200")) {
            info.setVisibility(View.VISIBLE);
            info2.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.GONE);
            info2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    @OnClick({R.id.ll_firm_info})
    public void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.ll_firm_info:
                // The edit screen receives the current fields, so after an EditInfoEvent it opens
                // with the edited values. taskId and companId stay as passed in.
                Navigator.getInstance().toEditInfo(taskId, companId, companyName, companydAdress, companydContact, companydPhone);
                break;
        }
    }

    /**
     * This handler runs on the main thread because it sets TextViews. It changes the four contact
     * fields but never taskId or companId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditInfoEvent(EditInfoEvent event) {

        showMsg("企业信息修改完成");
        companyName = event.getCompanyName();
        companydAdress = event.getCompanydAdress();
        companydContact = event.getCompanydContact();
        companydPhone = event.getCompanydPhone();

        tvCompanyName.setText("被测单位：" + companyName);
        tvCompanydAdress.setText("单位地址：" + companydAdress);
        tvCompanydContactt.setText("联系人：" + companydContact);
        tvCompanydPhone.setText("联系人电话：" + companydPhone);
    }
}
