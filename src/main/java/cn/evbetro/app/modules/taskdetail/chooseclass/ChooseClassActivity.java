/*
 * Shows a pageable list of sample classes, each with its second-level classes, and hands back the
 * one the user taps. The presenter needs the model that initData gives it before initView sends
 * the first request. initView also wires the RecyclerView and hooks pull-to-refresh and load-more
 * to the presenter's refresh and loadmore. The presenter answers through the View methods here:
 * setData and addData fill the list, setNoMore and loadFinish drive the refresh layout, and the
 * show*View methods switch the stateful container. A tap on a second-level class posts a
 * ChooseClassEvent on the default EventBus and closes the screen.
 */
package cn.evbetro.app.modules.taskdetail.chooseclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.event.ChooseClassEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择分类
 */
@Route(path = "/chooseclass/chooseclass",extras = 111)
public class ChooseClassActivity extends BaseBackActivity<ChooseClassPresenter> implements OnRefreshListener, OnLoadmoreListener,
        ChooseClassContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Adapter for the top-level classes, created in initRecyclerView and then filled by setData
     * and addData as the presenter's pages arrive.
     */
    private ChooseClassAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @Override
    public int bindLayout() {
        return R.layout.activity_choose_class;
    }

    @Override
    public void initData() {
        mPresenter.setChooseClassModel(new ChooseClassModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mPresenter.sampleClassList();
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }
    /**
     * Builds a vertical list of top-level classes and gives the adapter the listener that turns a
     * tap on a second-level class into this screen's result.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseClassAdapter(new ChooseClassAdapter.OnCancelListener() {
            public static final String TAG = "ff";

            @Override
            public void onClassClick(String classCode, String className) {
                // A tap with no class code is ignored and the screen stays open; otherwise code
                // and name go out together in one event, and finish returns to the screen that
                // opened this one.
                if (classCode!=null){
                    Log.i(TAG, "onClassClick: "+classCode+className);
                    ChooseClassEvent event=new ChooseClassEvent();
                    event.setClasscode(classCode);
                    event.setClassname(className);
                    EventBus.getDefault().post(event);
                    finish();
                }

            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.bindToRecyclerView(mRecyclerView);
    }
    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "选择分类";
    }

    @Override
    public void setData(List datas) {
        // Replaces the whole list and is used for a first page; addData below appends each later
        // page after the rows already shown.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // Both refresh-layout callbacks do nothing when no layout is bound, so a late presenter
        // callback cannot fail here.
        if (mRefreshLayout!=null) {
            // true stops further load-more once the presenter has seen a page shorter than its
            // page size.
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout!=null) {
            // Both spinners are stopped because this one callback ends either a refresh or a
            // load-more request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The retry action calls refresh, which restarts from page 1 rather than repeating the
        // page that failed.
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
    public void onLoadmore(RefreshLayout refreshLayout) {
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }
}
