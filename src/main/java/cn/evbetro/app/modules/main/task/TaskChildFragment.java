/*
 * One tab of the task list, filtered by a status string that newInstance puts into the arguments.
 * The list loads through TaskPresenter with pull-to-refresh and load-more. EventBus events reload
 * it: a keyword event first hands the new keywords to the presenter, and cancel, edit-info and
 * base events just refresh. Tapping a row opens the task detail. The phone button asks for
 * CALL_PHONE permission and then asks for confirmation before dialling. The navigation button
 * opens the map dialog straight away when the task has a latitude, and otherwise geocodes the
 * address and opens the dialog in onGeocodeSearched. The fragment registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package cn.evbetro.app.modules.main.task;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.event.CancelEvent;
import cn.evbetro.app.event.EditInfoEvent;
import cn.evbetro.app.event.TaskOrderEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.main.home.order.PhoneInfoAdapter;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.view.dialog.OpenNaviMapDialog;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务列表fragment
 */

public class TaskChildFragment extends BaseFragment<TaskPresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the arguments in initData, then passed to the presenter and compared with "3" when
     * a row is tapped.
     */
    private String status;


    private TaskAdapter adapter;

    private static final String STATUS = "status";
    private static final String TAG = "TaskChildFragment";

    /**
     * The status goes into the arguments Bundle, which Android restores when it recreates the
     * fragment, rather than into a field.
     */
    public static TaskChildFragment newInstance(String status) {

        Bundle args = new Bundle();
        args.putString(STATUS, status);
        TaskChildFragment fragment = new TaskChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recycler_status_view;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, status stays null and the presenter receives null.
            status = arguments.getString(STATUS);
        }

        // This is paired with the unregister in onDestroy, so EventBus stops delivering to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);

        mPresenter.setStatus(status);
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mRefreshLayout.autoRefresh();

        // The geocoder reports back to onGeocodeSearched on this fragment; the navigation button
        // uses it when a task has no latitude.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new TaskAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskListResp.DataBean dataBean = (TaskListResp.DataBean) adapter.getItem(position);
                if (dataBean != null) {
                    //用于处理已完成状态的捕获
                    if (status.equals("3") && dataBean.getStatus() != 3200) {
                        dataBean.setStatus(3200);
                    }
                    Navigator.getInstance().toTaskDetail(dataBean);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final TaskListResp.DataBean dataBean = (TaskListResp.DataBean) adapter.getItem(position);
                if (dataBean != null) {
                    switch (view.getId()) {
                        case R.id.ibtn_phone:
                            // When there is no contact phone, tapping the button does nothing.
                            if (dataBean != null && !TextUtils.isEmpty(dataBean.getCustomercontactphone())) {
                                String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                                // If the permission is denied, nothing happens, because
                                // onPermissionDenied is empty.
                                PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // The dialog shows the contact name and number as
                                        // "name:number", and the call starts only on accept.
                                        DialogHelper.createConfirm(getActivity(),  dataBean.getCustomercontact() + ":" + dataBean.getCustomercontactphone(), new DialogHelper.OnConfirmlistener() {
                                            @Override
                                            public void onCancel() {

                                            }

                                            @Override
                                            public void onAccept() {
                                                PhoneUtils.call(dataBean.getCustomercontactphone());
                                            }
                                        }).show();
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions) {

                                    }
                                });
                            }
                            break;
                        case R.id.ibtn_nav:
                            if (dataBean != null) {
                                // The address is kept in a field because geocoding answers
                                // asynchronously, and onGeocodeSearched needs it as the label for
                                // the map dialog.
                                address = dataBean.getCustomeraddress();
                                // A latitude above 0 counts as known coordinates. A latitude of 0
                                // or less falls back to geocoding the address text.
                                if (dataBean.getLatitude() > 0) {
                                    Log.i(TAG, "onItemChildClick1: " + address);
                                    OpenNaviMapDialog openNaviMapDialog = OpenNaviMapDialog.newInstance(dataBean.getLongitude(), dataBean.getLatitude(), address);
                                    openNaviMapDialog.show(getFragmentManager());
                                } else {
                                    Log.i(TAG, "onItemChildClick2: ");
                                    // The query carries the customer address and an empty city
                                    // string.
                                    GeocodeQuery query = new GeocodeQuery(dataBean.getCustomeraddress(), "");
                                    geocoderSearch.getFromLocationNameAsyn(query);
                                }

                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {


    }


    @Override
    public void setData(List datas) {
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // A response can arrive after the views are gone, so the call is skipped once the
        // reference is null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the offline or error view runs the same refresh as pulling down.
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
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskOrderEvent(TaskOrderEvent event) {
        // The keywords are set before refresh so that the reload asks for the filtered list.
        mPresenter.setKeywords(event.getKeywords());
        mPresenter.refresh();
    }

    private String address;
    private GeocodeSearch geocoderSearch;

    private double longitude;
    private double latitude;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private final int CODE_REQUEST_PERMISSION = 0x01;

    private PhoneInfoAdapter phoneInfoAdapter;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // nothing to navigate to when the address could not be resolved
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            // When the address could not be resolved, no dialog opens and nothing else happens.
            return;
        }
        // Only the first match is used.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        // The label comes from the address saved on the last navigation click, not from the
        // geocode result.
        OpenNaviMapDialog openNaviMapDialog = OpenNaviMapDialog.newInstance(latLonPoint.getLongitude(),latLonPoint.getLatitude(),address);
        openNaviMapDialog.show(getFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(CancelEvent event) {
        // Cancel, edit-info and base events all reload the list through the presenter without
        // changing any filter.
        mPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditInfoEvent(EditInfoEvent event) {
        mPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        mPresenter.refresh();
    }
}
