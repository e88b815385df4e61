/*
 * Shows the sign-in and sign-out records of one test task in a pull-to-refresh list. initData
 * reads the task id from the intent and passes it to the presenter. initView builds the list and
 * starts an automatic refresh, which reaches the presenter through onRefresh. The presenter then
 * drives the screen through the view methods, swapping the adapter data and moving the stateful
 * layout between content, empty, error and offline states. The activity stays registered on
 * EventBus until onDestroy, and any BaseEvent reloads the list.
 */
package cn.evbetro.app.modules.taskdetail.signexit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/taskdetail/signexit", extras = 111)
public class SignexitActivity extends BaseBackActivity<SignexitPresenter> implements OnRefreshListener, OnLoadmoreListener, SignexitContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private String testTaskId;
    private SignexitAdapter adapter;

    @Override
    public String getTvToolBarTitle() {
        return "签到签出记录";
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_frame;
    }

    @Override
    public void initData() {
        // The task id arrives as the intent extra "id"; if that extra is missing, the presenter is
        // given null.
        testTaskId = getIntent().getStringExtra("id");//测试任务Id
        EventBus.getDefault().register(this);
        mPresenter.setTestTaskId(testTaskId);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter is bound before autoRefresh, so the first setData from the presenter already
        // has a list to fill.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SignexitAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
    }


    @Override
    public void setData(List datas) {
        // setNewData replaces the adapter's rows, while addData below appends after the current
        // ones.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // Guards against calls that arrive after the bound view is gone; passing true stops any
        // further load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Both finishers are called because the presenter does not say which kind of load has
            // just ended.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page rather than repeating a failed load-more.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        mPresenter.refresh();
    }
}
