/*
 * Lists samplers page by page from a presenter and lets the user pick several of them plus one
 * captain for a group. Taps keep newSelectList and leaderid up to date and publish each change as
 * an AssignToEvent, and both values are handed to the adapter whenever a page arrives. The group's
 * start time from the arguments is given to the presenter before the first load. A
 * FreeAssignEvent, such as the one posted after an assigned sampler is deleted, replaces the
 * assigned list and time range and reloads. The fragment is registered with EventBus in initData
 * and unregistered in onDestroy.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.api.account.resp.SamplerListResp;
import cn.evbetro.app.event.AssignToEvent;
import cn.evbetro.app.event.FreeAssignEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsContract;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsModel;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsPresenter;
import cn.evbetro.app.modules.main.samplHead.details.GroupChildAdapter;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeAssignFragment extends BaseFragment<AssignDetailsPresenter> implements OnRefreshListener, OnLoadmoreListener, AssignDetailsContract.View {

    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GroupChildAdapter adapter;
    /**
     * Samplers already assigned to the group; here it is only read to check for an existing
     * captain.
     */
    private List<itemsBean> selectList = new ArrayList<>();
    private  List<itemsBean> newSelectList = new ArrayList<>();//新数组存放已经选择的
    /**
     * Keyed by sampler user id; holds a bean for every sampler checked on this screen, since
     * nothing removes entries.
     */
    Map<String,itemsBean> selectMap = new HashMap<>();
    /**
     * Empty until a captain is picked; passed to the adapter with each loaded page.
     */
    private String leaderid="";
    private boolean hasCaptain=false;
    private String  starttime;
    private IndexSupervisorResp.DataBean dataBean;

    public static FreeAssignFragment newInstance(List<itemsBean> selectList,IndexSupervisorResp.DataBean dataBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectList", (Serializable) selectList);
        bundle.putSerializable("dataBean",  dataBean);
        FreeAssignFragment fragment = new FreeAssignFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recycler_status_view;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; from here on FreeAssignEvents reach
        // onFreeAssignEvent on the main thread.
        EventBus.getDefault().register(this);
        mPresenter.setAssignDetailsModel(new AssignDetailsModel());//数据模型
        Bundle  arguments = getArguments();
        if (arguments != null) {
            selectList = (List<itemsBean>)arguments.getSerializable("selectList");
            dataBean=(IndexSupervisorResp.DataBean)arguments.getSerializable("dataBean");
        }


    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        if(dataBean!=null){//sampleStartTime
            // Keeps only the part before the first space; a value without a space is kept whole,
            // because split then returns the full string as its only element. A null group or
            // start time would throw here.
            starttime=dataBean.getGroup().getStarttime().split(" ")[0];//按空格来分隔YYYY-MM-DD
            mPresenter.setStartTime(starttime);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // The listeners are set first so this programmatic refresh reaches onRefresh, which asks
        // the presenter for data with the start time already set.
        refreshLayout.autoRefresh();
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GroupChildAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SamplerListResp.DataBean sampler=(SamplerListResp.DataBean)baseQuickAdapter.getItem(position);
                // Checked state is looked up by user id, not by position; a second tap on the same
                // sampler unchecks it and drops its entry from newSelectList.
                if(adapter.isItemChecked(sampler.getUserid())){
                    adapter.setItemChecked(sampler.getUserid(), false);
                    if(newSelectList!=null&&newSelectList.size()>0){
                        for(int i=0;i<newSelectList.size();i++){
                            if( newSelectList.get(i).get_id().equals(sampler.getUserid())){
                                newSelectList.remove(i);
                            }
                        }
                    }
                }else{
                    adapter.setItemChecked(sampler.getUserid(), true);
                    itemsBean mItemsBean= new itemsBean();
                    mItemsBean.setName(sampler.getRealname());
                    mItemsBean.set_id(sampler.getUserid());
                    // The bean stored in the map under the user id is the one appended, so the
                    // list and the map share the same object for that sampler.
                    selectMap.put(sampler.getUserid(),mItemsBean);
                    newSelectList.add(selectMap.get(sampler.getUserid()));
                }
                //实例化一个event
                AssignToEvent assignToEvent = new AssignToEvent();
                // The whole current selection is sent on every tap, not only the sampler that
                // changed.
                assignToEvent.setNewSelectList(newSelectList);
                EventBus.getDefault().post(assignToEvent);
                // Redraws just this row so its checked mark matches the new state.
                adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SamplerListResp.DataBean sampler=(SamplerListResp.DataBean)baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.bt_captain:
                        if(sampler!=null){
                            hasCaptain = false;
                            // hasCaptain is reset on each click. A captain can be chosen only if no
                            // entry in selectList is tagged "Y", and selectList is replaced
                            // whenever a FreeAssignEvent arrives.
                            for (itemsBean selLeaderBean : selectList) {
                                if ("Y".equals(selLeaderBean.getTag())) {
                                    hasCaptain = true;
                                }
                            }
                            // If any assigned entry is the captain, the tap only shows a message
                            // and leaderid stays as it was.
                            if (!hasCaptain) {
                                leaderid=sampler.getUserid();
                                adapter.checkPosition(position);
                                //实例化一个event
                                AssignToEvent assignToEvent = new AssignToEvent();
                                // This event carries only the leader id; the selection list is
                                // sent by the item-click handler instead.
                                assignToEvent.setLeaderid(leaderid);
                                EventBus.getDefault().post(assignToEvent);
                            } else {
                                showMsg("已存在队长");
                            }
                        }
                        break;
                    default:
                        break;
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
    public void setData(List data) {
        // Selection and captain id are handed over before setNewData replaces the rows, so they
        // are already in place when the new rows are bound.
        adapter.setData(data,newSelectList,leaderid);
        adapter.setNewData(data);
    }

    @Override
    public void addData(List data) {
        adapter.setData(data,newSelectList,leaderid);
        adapter.addData(data);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // The check guards against this callback arriving while the view binding is absent.
        if (refreshLayout != null) {
            refreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            // Both indicators are finished because this one callback ends either kind of load.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls refresh, the same call a pull-to-refresh makes.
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
        // Pull-up asks for the next page; setNoMore decides whether pull-up stays enabled.
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeAssignEvent(FreeAssignEvent event) {


        // A null or empty list does not replace the previous one, so the captain check keeps using
        // the last non-empty list received.
        if(event.getSelectList()!=null&&event.getSelectList().size()>0){
            selectList=event.getSelectList();
        }
        // Blank times leave the presenter's current range unchanged, but the reload below runs in
        // every case.
        if(!TextUtils.isEmpty(event.getStartTime())){
            mPresenter.setStartTime(event.getStartTime());
        }
        if(!TextUtils.isEmpty(event.getEndTime())){
            mPresenter.setEndTime(event.getEndTime());
        }
        mPresenter.refresh();//刷新一次数据

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
