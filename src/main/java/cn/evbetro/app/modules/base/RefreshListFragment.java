/*
 * Reusable list screen: a RecyclerView inside a pull-to-refresh layout, inside a stateful layout
 * that can swap in loading, empty, error and offline views. The owner must call setPresenter and
 * setAdapter before the view is created, because initView attaches the adapter and starts an
 * automatic refresh that calls presenter.refresh. The presenter then answers through setData,
 * addData, setNoMore, loadFinish and the show*View methods.
 */
package cn.evbetro.app.modules.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * MVP RecyclerView 的Base支持刷新+加载更多
 */

public class RefreshListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View {
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Annotated NonNull, yet it is assigned only by setPresenter, so it is null until that call.
     */
    @NonNull
    protected RefreshListContract.Presenter presenter;
    @NonNull
    protected BaseQuickAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.layout_recycler_status_view;
    }

    public void setPresenter(@NonNull RefreshListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(@NonNull BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // autoRefresh triggers onRefresh, so the first page loads through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        presenter.loadmore();
    }

    @Override
    public void setData(List datas) {
        // Replaces the whole list with the first page and stops the refresh indicator. The
        // indicator step is skipped when refreshLayout is null.
        mAdapter.setNewData(datas);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void addData(List datas) {
        // A null page adds nothing, but the load-more indicator is still stopped.
        if (datas != null) {
            mAdapter.addData(datas);
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (refreshLayout != null) {
            // Passing true tells the layout that no more pages exist, so further load-more pulls
            // stop.
            refreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            // Stops both indicators at once, whichever one was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        if (mStatefulLayout != null) {
            // The retry action on this view, as on the error view, calls presenter.refresh and
            // reloads from the first page.
            mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.refresh();
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showEmpty("暂无数据");
        }
    }

    @Override
    public void showErrorView() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showError("加载失败", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.refresh();
                }
            });
        }

    }

    @Override
    public void showLoadingView() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }
}
