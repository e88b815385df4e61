/*
 * Shows the paged list of returned devices and lets the user return a device, either by scanning
 * its code or from a row's right-hand menu. The refresh layout's pull and load-more gestures call
 * the presenter's refresh and loadmore. The presenter answers through setData, addData, setNoMore,
 * loadFinish and the stateful-layout views. A return request may first open a remark dialog. A
 * DeviceEvent from the event bus reloads the list from page 1, and the fragment stays registered
 * for that event from initData until onDestroy.
 */
package cn.evbetro.app.modules.main.device.give_back;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.api.account.resp.ReturnListResp;
import cn.evbetro.app.event.DeviceEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.util.DialogHelper;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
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

public class DeviceGiveBackFragment extends BaseFragment<DeviceGiveBackPresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll)
    LinearLayout mLl;

    private static final String TYPE = "type";
    private DeviceGiveBackAdapter adapter;
    /**
     * Request code under which the scanner is started, matched again in onActivityResult to pick
     * up the scanned device code.
     */
    private static final int REQUEST_SCAN_CODE_CODE = 204;

    private String type;
    private static final int CODE_REQUEST_PERMISSION = 4;

    @Override
    public int bindLayout() {
        return R.layout.view_receive_back;
    }

    @Override
    public void initData() {
        // The presenter calls this model on every list load and return request, so the model has
        // to be set before any refresh runs.
        mPresenter.setDeviceGiveBackModel(new DeviceGiveBackModel());
        // Paired with the unregister in onDestroy; while registered, onDeviceEvent reloads the
        // list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mLl.setVisibility(View.GONE);
        initRecyclerView();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Starting a refresh calls onRefresh below, which loads page 1 through the presenter.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DeviceGiveBackAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter by position, and a null item is ignored.
                ReturnListResp.DataBean dataBean = (ReturnListResp.DataBean) adapter.getItem(position);
                if (dataBean != null) {
                    // The details screen takes a DeviceListResp.DataBean, so the fields it needs
                    // are copied over from the return-list record.
                    DeviceListResp.DataBean data = new DeviceListResp.DataBean();
                    data.setId(dataBean.getId());
                    data.setDevicename(dataBean.getDevicename());
                    data.setDevicecode(dataBean.getDevicecode());
                    data.setSpecification(dataBean.getSpecification());
                    data.setDevicestatustxt(dataBean.getDevicestatustxt());
                    data.setStatus(dataBean.getStatus());
                    data.setRemark(dataBean.getRemark());

                    Navigator.getInstance().toDeviceDetails(data);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the settings button and the right-hand menu are registered as child clicks
                // in the adapter, so only these two cases arrive here.
                ReturnListResp.DataBean dataBean = (ReturnListResp.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ibtn_setting:
                        // The numeric device status is passed here, not the status text shown in
                        // the row.
                        Navigator.getInstance().toDeviceSet(dataBean.getId(), dataBean.getDevicename(), dataBean.getDevicecode(), dataBean.getDevicestatus(), dataBean.getRemark());
                        break;
                    case R.id.tv_right_menu:
                        if (dataBean != null) {
                            // Opens the remark dialog, and the return is sent only once the user
                            // confirms.
                            editGiveBack(dataBean.getDevicecode());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    @OnClick({R.id.fab})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                toScanCode();
                break;
        }
    }

    private void toScanCode() {
        String[] permissions = {Manifest.permission.CAMERA};
        // The scanner needs the camera. If the permission is granted the scanner opens; if it is
        // denied only a message is shown and nothing is scanned.
        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CaptureActivity.show(DeviceGiveBackFragment.this, 1, REQUEST_SCAN_CODE_CODE);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("没有相机权限~");
            }
        });
    }

    @Override
    public void setData(List datas) {
        // Replaces the whole list; the presenter calls it for page 1 and addData for later pages.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // Skipped when the refresh layout is not bound, so late presenter callbacks do nothing
        // here.
        if (mRefreshLayout != null) {
            // With true, further load-more is stopped; the presenter passes true when a page has
            // fewer than 15 items.
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Both are finished because the presenter uses this one call to end either a pull
            // refresh or a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the offline view reloads from page 1.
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
                // Retrying from the error view also reloads from page 1, even if the failure came
                // from a load-more.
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
    public void onLoadmore(RefreshLayout refreshLayout) {
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanner returns the decoded device code under the "codedContent" extra.
                    String deviceCode = data.getStringExtra("codedContent");
                    // The stored preference decides whether to ask for a remark. Only the value
                    // "Open" opens the dialog; any other value sends the return at once with an
                    // empty remark.
                    if(SPUtils.getInstance().getString("Device_GetNoRemark").equals("Open")) {//编辑备注
                        editGiveBack(deviceCode);
                    }else{
                        mPresenter.deviceReturn(deviceCode,"");
                    }
                }
                break;
        }
    }

    private void editGiveBack(String deviceCode) {
        // Whatever text is confirmed in the dialog becomes the remark sent with the return, and
        // cancelling sends nothing.
        DialogHelper.createEdit(getActivity(), "设备备注", "请输入备注", 200, new DialogHelper.OnEditListener() {
            @Override
            public void onEdited(String result) {
                mPresenter.deviceReturn(deviceCode, result);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceEvent(DeviceEvent event) {
        // Runs on the main thread. The presenter posts DeviceEvent after each successful return,
        // so this fragment also receives it and reloads from page 1.
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the event bus from calling into the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
