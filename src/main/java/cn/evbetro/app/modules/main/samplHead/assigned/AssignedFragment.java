/*
 * One tab page listing supervisor groups, set up by its tag and assign arguments. initData reads
 * the arguments, registers on the EventBus and passes any assign value to AssignedPresenter.
 * initView builds the list, and its autoRefresh starts the first load. Pull and load-more gestures
 * call the presenter's refresh and loadmore, and the presenter answers through setData, addData,
 * setNoMore, loadFinish and the show*View state methods. Row buttons open the assign screens
 * through Navigator, and an AssignedEvent reloads page one.
 */
package cn.evbetro.app.modules.main.samplHead.assigned;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.event.AssignedEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignedFragment extends BaseFragment<AssignedPresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View {
    /**
     * These constant values must match the literal keys "tag" and "assign" that initData reads
     * back.
     */
    private static final String TAG = "tag";
    private static final String ASSIGN = "assign";
    /**
     * Stays 0 when no arguments are set, in which case the adapter shows neither button set.
     */
    private int tag;
    private String assign;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    private AssignedAdapter adapter;
    /**
     * Reused across clicks. An edit click clears and refills it before navigating; an add click
     * sends it empty.
     */
    private List<itemsBean> selectList = new ArrayList<itemsBean>();
    /**
     * Stores tag and assign in the fragment arguments rather than in fields, so they are still
     * there if the framework recreates the fragment.
     */
    public static AssignedFragment newInstance(int tag, String assign) {
        Bundle args = new Bundle();
        args.putInt(TAG, tag);
        args.putString(ASSIGN, assign);
        AssignedFragment fragment = new AssignedFragment();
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
            tag = arguments.getInt("tag");
            assign = arguments.getString("assign");
        }
        // Paired with the unregister in onDestroy, so events are received for as long as the
        // fragment exists.
        EventBus.getDefault().register(this);
        // Only a non-empty value reaches the presenter. Otherwise its assign stays null and the
        // request omits the parameter.
        if (!TextUtils.isEmpty(assign)) {
            mPresenter.setAssign(assign);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    // autoRefresh plays the refresh animation and calls onRefresh, which is how page one is first
    // requested.
    mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AssignedAdapter(tag);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and the check below skips
                // such clicks.
                IndexSupervisorResp.DataBean dataBean = (IndexSupervisorResp.DataBean) adapter.getItem(position);
                if (dataBean != null) {
                    switch (view.getId()) {
                        case R.id.btn_add:
                            selectList.clear();
                            // Add sends the just-cleared list, so the next screen starts with no
                            // one selected.
                            Navigator.getInstance().toAssignDetails(dataBean, selectList);
                            break;
                        case R.id.btn_edit:
                            selectList.clear();
                            // Each assigned person becomes an itemsBean. The chargeperson flag is
                            // carried as its tag so the edit screen can tell who is in charge.
                            for (IndexSupervisorResp.DataBean.PersonBean personBean : dataBean.getPerson()) {
                                itemsBean mItemsBean = new itemsBean();
                                mItemsBean.set_id(personBean.getId());
                                mItemsBean.setName(personBean.getPersonname());
                                mItemsBean.setTag(personBean.getChargeperson());
                                selectList.add(mItemsBean);
                            }
                            if (selectList != null) {
                                Navigator.getInstance().toAssign(dataBean, selectList);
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
        // setNewData replaces every row after a refresh, while addData below appends a load-more
        // page.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (mRefreshLayout != null) {
            // true stops further load-more triggers, and false enables them again after a page
            // that was full.
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // The presenter calls this after both refresh and load-more, so both are finished
            // without tracking which one ran.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // Retry reloads from page one.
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
        // Like the offline view, retry restarts from page one.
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

    /**
     * MAIN thread mode delivers the event on the UI thread, whichever thread posted it, before the
     * refresh starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignedEvent(AssignedEvent event) {
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
