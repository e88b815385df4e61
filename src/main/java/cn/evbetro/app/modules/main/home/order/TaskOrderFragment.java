/*
 * Shows sampling tasks in a pull-to-refresh list paged by TaskOrderPresenter. Each row can open
 * the task detail, call the customer or start navigation. initData gives the presenter a
 * TaskOrderModel and registers for events; initView builds the list and calls autoRefresh, which
 * starts loading through onRefresh. The presenter drives the view back through setData, addData,
 * setNoMore, loadFinish and the stateful views. Keyword, cancel and base events each trigger a
 * refresh. Navigation for a task without coordinates waits on an asynchronous geocode of its
 * address.
 */
package cn.evbetro.app.modules.main.home.order;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.event.CancelEvent;
import cn.evbetro.app.event.HomeEvent;
import cn.evbetro.app.event.TaskOrderEvent;
import cn.evbetro.app.modules.base.BaseFragment;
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

public class TaskOrderFragment extends BaseFragment<TaskOrderPresenter>
        implements OnRefreshListener, OnLoadmoreListener, TaskOrderContract.View, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Argument key that newInstance writes the type under and initData reads it back from.
     */
    private static final String TYPE = "type";
    /**
     * Request code sent with the call-phone permission request.
     */
    private final int CODE_REQUEST_PERMISSION = 1;
    private TaskOrderAdapter adapter;
    /**
     * Read from the arguments in initData; it stays null if the fragment was built without
     * arguments.
     */
    private String type;
    private PhoneInfoAdapter phoneInfoAdapter;
    private GeocodeSearch geocoderSearch;
    /**
     * Address of the task whose nav button was tapped last. onGeocodeSearched reads it to label
     * the dialog, because the geocode result comes back later.
     */
    private String address;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;

    public TaskOrderFragment() {

    }

    /**
     * Use this factory rather than the empty constructor so the type travels in the arguments
     * bundle.
     */
    public static TaskOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        TaskOrderFragment fragment = new TaskOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recycler_status_view;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getString(TYPE);
        }
        // Hands the presenter a TaskOrderModel, whose indexSampler builds each page request.
        mPresenter.setTaskOrderModel(new TaskOrderModel());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Shows the refresh header and fires onRefresh, which asks the presenter for the list.
        mRefreshLayout.autoRefresh();

        //地址解析初始化
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TaskOrderAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // A row tap converts the task through TaskOrderCover into the type the detail screen
        // takes; a position with no item does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndexSamplerResp.DataBean.TaskListBean data = (IndexSamplerResp.DataBean.TaskListBean) adapter.getItem(position);
                if (data != null) {
                    TaskListResp.DataBean cover = TaskOrderCover.cover(data);
                    if (cover != null) {
                        Navigator.getInstance().toTaskDetail(cover);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come from the two ids TaskOrderAdapter registers, ibtn_phone and
                // ibtn_nav.
                IndexSamplerResp.DataBean.TaskListBean taskListBean = (IndexSamplerResp.DataBean.TaskListBean) adapter.getItem(position);
                if (taskListBean != null) {
                    switch (view.getId()) {
                        case R.id.ibtn_phone:
                            // Rows without a contact phone do nothing; otherwise the call
                            // permission is requested first.
                            if (taskListBean != null &&
                                    !TextUtils.isEmpty(taskListBean.getCustomercontactphone())) {
                                //权限申请
                                String[] permissions = {
                                        Manifest.permission.CALL_PHONE
                                };
                                PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                       // After permission, the user still confirms a dialog
                                       // showing "contact:phone". Only onAccept places the call; a
                                       // denied permission or a cancel does nothing.
                                       DialogHelper.createConfirm(getActivity(), taskListBean.getCustomercontact() + ":" + taskListBean.getCustomercontactphone(), new DialogHelper.OnConfirmlistener() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onAccept() {
                                                PhoneUtils.call(taskListBean.getCustomercontactphone());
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
                            if (taskListBean != null) {
                                // Stored before branching so the later geocode callback can still
                                // label the dialog.
                                address = taskListBean.getCustomeraddress();
                                // A latitude above 0.0 counts as stored coordinates and opens
                                // navigation at once; otherwise the address is geocoded and
                                // onGeocodeSearched opens it. newInstance takes longitude before
                                // latitude.
                                if (taskListBean.getLatitude() > 0.0) {
                                    OpenNaviMapDialog dialog = OpenNaviMapDialog.newInstance(taskListBean.getLongitude(), taskListBean.getLatitude(), address);
                                    dialog.show(getFragmentManager());

                                } else {
                                    GeocodeQuery query = new GeocodeQuery(taskListBean.getCustomeraddress(), "");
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

    //--------------------RecyclerView AND SmartRefreshLayout---------------
    @Override
    public void setData(List datas) {
        // Replaces the whole list, whereas addData appends a page at the end.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean isNoMore) {
        // Passing true stops further load-more; the null check skips the call when the layout is
        // not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(isNoMore);
        }
    }

    @Override
    public void loadFinish() {
        // Ends both the refresh and the load-more state, so one call serves either gesture.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The offline and error views both retry with a full refresh through the presenter.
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
        mPresenter.loadmore();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    //---------------------RecyclerView AND SmartRefreshLayout END------------------


    @Override
    public void setDriverData(IndexSamplerResp.DataBean.DriverBean driver) {
        //发送司机信息事件
        HomeEvent homeEvent = new HomeEvent();
        // Sends the driver on through EventBus as a HomeEvent; the fragment keeps no copy.
        homeEvent.setDriverBean(driver);
        EventBus.getDefault().post(homeEvent);
    }


    /**
     * 按关键字刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskOrderEvent(TaskOrderEvent event) {
        // Keywords are set before the refresh so that the reload can use them.
        mPresenter.setKeywords(event.getKeywords());
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 地址解析失败时不打开导航
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();

        OpenNaviMapDialog dialog = OpenNaviMapDialog.newInstance(latLonPoint.getLongitude(), latLonPoint.getLatitude(), address);
        dialog.show(getFragmentManager());
    }

    /**
     * 任务取消事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(CancelEvent event) {
        // A cancelled task, like any BaseEvent below, reloads the list through refresh.
        mPresenter.refresh();
    }

    /**
     * 收到事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        mPresenter.refresh();
    }
}
