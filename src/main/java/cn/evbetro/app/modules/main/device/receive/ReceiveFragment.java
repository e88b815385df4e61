/*
 * Shows a pull-to-refresh, paged list of devices and lets the user receive a device by scanning
 * its code. The fragment only renders the list: swipe, load-more, search and retry actions call
 * into DeviceManagePresenter, which reports back through setData, addData, setNoMore, loadFinish
 * and the show...View methods of RefreshListContract.View. Scanning asks for camera permission and
 * opens the capture screen. The returned code goes to deviceReceive, either straight away with an
 * empty remark or after a remark dialog, depending on a stored preference. The fragment registers
 * with EventBus in initData and unregisters in onDestroy, and any DeviceEvent reloads the list.
 */
package cn.evbetro.app.modules.main.device.receive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.event.DeviceEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.main.device.DeviceManageAdapter;
import cn.evbetro.app.modules.main.device.DeviceManageModel;
import cn.evbetro.app.modules.main.device.DeviceManagePresenter;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.view.EditText_Clear;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.renronex.commonlib.zxing.android.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveFragment extends BaseFragment<DeviceManagePresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View {

    /**
     * Argument key: newInstance stores the type string under it and initData reads it back.
     */
    private static final String TYPE = "type";
    private DeviceManageAdapter adapter;
    private String type;
    /**
     * Request code handed to PermissionUtils for the camera permission request.
     */
    private static final int CODE_REQUEST_PERMISSION = 0x03;
    /**
     * Request code for the capture screen; onActivityResult acts only on results carrying this
     * value.
     */
    private static final int REQUEST_SCAN_CODE_CODE = 203;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.et_search)
    EditText_Clear etSearch;

    /**
     * Puts type into the arguments bundle rather than a constructor, so initData reads it from
     * getArguments.
     */
    public static ReceiveFragment newInstance(final String type) {
        final Bundle args = new Bundle();
        args.putString(TYPE, type);
        final ReceiveFragment fragment = new ReceiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.view_receive_back;
    }

    @Override
    public void initData() {
        final Bundle arguments = getArguments();
        // Arguments may be absent, in which case type stays null.
        if (arguments != null) {
            type = arguments.getString(TYPE);
        }
        mPresenter.setDeviceManageModel(new DeviceManageModel());
        // Both presenter values are set to the same fixed string "1000"; the presenter decides
        // what they mean.
        mPresenter.setStatus("1000");
        mPresenter.setUseStatus("1000");
        // This registration is paired with the unregister in onDestroy; onDeviceEvent receives
        // events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View fragmentRootView) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Starts a refresh at once, which calls onRefresh and so presenter.refresh for the initial
        // load.
        mRefreshLayout.autoRefresh();
    }


    /**
     * Sets up a vertical list backed by the device adapter, row taps that open device details,
     * handlers for the two row buttons, and the search box listeners.
     */
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DeviceManageAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceListResp.DataBean dataBean = (DeviceListResp.DataBean) adapter.getItem(position);
                // The adapter may return null for the position, and navigation is skipped in that
                // case.
                if (dataBean != null) {
                    Navigator.getInstance().toDeviceDetails(dataBean);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceListResp.DataBean dataBean = (DeviceListResp.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // The setting button forwards the row's id, name, code, status and remark to
                    // the device settings navigation.
                    case R.id.ibtn_setting:
                        Navigator.getInstance().toDeviceSet(dataBean.getId(), dataBean.getDevicename(), dataBean.getDevicecode(),
                                dataBean.getDevicestatus(), dataBean.getRemark());
                        break;
                    // The right menu item opens the remark dialog for that row's device code,
                    // which ends in a deviceReceive call.
                    case R.id.tv_right_menu:
                        if (dataBean != null) {
                            editDevice(dataBean.getDevicecode());
                        }
                        break;
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts on ACTION_DOWN only, so one Enter press searches once rather than again on
                // key up; returning false leaves the event to the view's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    search();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing text does not search by itself. Only when the box trims to empty
                // (cleared, or only spaces left) are the keywords reset to "" and the list
                // reloaded, so clearing the search restores the unfiltered list.
                String searchContext = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContext)) {
                    mPresenter.setKeywords("");
                    mPresenter.refresh();
                }
            }
        });
    }

    /**
     * Runs on Enter. A blank box only shows a toast; otherwise the trimmed text becomes the
     * presenter keywords and the list reloads.
     */
    private void search() {
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort("输入框为空，请输入");
        } else {
            mPresenter.setKeywords(searchContext);
            mPresenter.refresh();
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    @OnClick({R.id.fab})
    public void onWidgetClick(View v) {
        // The fab, bound through @OnClick, is the only view handled here, and it starts the scan
        // flow.
        switch (v.getId()) {
            case R.id.fab:
                toScanCode();
                break;
        }
    }

    /**
     * Requests camera permission first. Only when it is granted does it open CaptureActivity with
     * REQUEST_SCAN_CODE_CODE, so that the result returns to this fragment's onActivityResult; a
     * denial shows a message.
     */
    private void toScanCode() {
        final String[] permissions = {Manifest.permission.CAMERA};
        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions,
                new PermissionUtils.OnPermissionListener() {

                    @Override
                    public void onPermissionGranted() {
                        CaptureActivity.show(ReceiveFragment.this, 1, REQUEST_SCAN_CODE_CODE);
                    }

                    @Override
                    public void onPermissionDenied(final String[] deniedPermissions) {
                        showMsg("没有相机权限~");
                    }
                });
    }


    @Override
    public void setData(List datas) {
        // Replaces all rows, while addData below appends to the rows already shown.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // The null check skips the call if the refresh layout is not bound when the presenter
        // reports back.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Finishes both the refresh and the load-more animations, since either one may be the
            // request that just ended.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The offline and error states both offer a click that retries by calling refresh.
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void showEmptyView() {
        mStatefulLayout.showEmpty("暂无数据");
    }

    @Override
    public void showErrorView() {
        mStatefulLayout.showError("加载失败", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void showLoadingView() {
        mStatefulLayout.showLoading();
    }

    @Override
    public void showContentView() {
        mStatefulLayout.showContent();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pulling up at the end of the list asks the presenter for more rows; pulling down, in
        // onRefresh, reloads.
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan result is handled; other request codes and cancelled scans are ignored.
        switch (requestCode) {
            case REQUEST_SCAN_CODE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanned text arrives in the "codedContent" extra and is used as the
                    // device code.
                    final String deviceCode = data.getStringExtra("codedContent");
                    // When the stored "Device_GetNoRemark" value is exactly "Open", the user is
                    // asked for a remark first. Any other value sends the receive request with an
                    // empty remark.
                    if (SPUtils.getInstance().getString("Device_GetNoRemark").equals("Open")) {
                        editDevice(deviceCode);
                    } else {
                        mPresenter.deviceReceive(deviceCode, "");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows an edit dialog for a remark. Confirming sends deviceReceive with the code and the
     * entered text, while cancelling sends nothing.
     */
    private void editDevice(final String deviceCode) {
        DialogHelper.createEdit(getActivity(), "设备备注", "请输入备注",
                200, new DialogHelper.OnEditListener() {
                    @Override
                    public void onEdited(String result) {
                        mPresenter.deviceReceive(deviceCode, result);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any DeviceEvent, such as the one DeviceSettingPresenter posts
     * after a successful save, and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceEvent(DeviceEvent deviceEvent) {
        mPresenter.refresh();
    }
}
