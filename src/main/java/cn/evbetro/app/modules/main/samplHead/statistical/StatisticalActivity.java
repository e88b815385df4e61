/*
 * Shows the records for one chosen date in a refreshable list, with each row giving a report code,
 * a customer and check-in and check-out times. initData gives the presenter a StatisticalModel,
 * and initView builds the list, starts a refresh and passes today's date to the presenter.
 * Choosing another date in the picker stores it, passes it on and refreshes again. The presenter
 * calls back setData, addData, setNoMore and loadFinish, and uses the show*View methods to switch
 * the StatefulLayout between loading, content, empty, error and offline states. Pull-up loading is
 * turned off in initView.
 */
package cn.evbetro.app.modules.main.samplHead.statistical;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.DialogHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Route(path = "/statistical/statistical", extras = 111)
public class StatisticalActivity extends BaseBackActivity<StatisticalPresenter> implements OnRefreshListener, OnLoadmoreListener, StatisticalContract.View {
    private StatisticalAdapter adapter;

    /**
     * Holds the date currently shown, in the same text form that the presenter sends with each
     * request; initView replaces the empty start value with today's date.
     */
    private String samplingdate="";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_start_date)
    Button btnStartDate;
    @Override
    public int bindLayout() {
        return R.layout.activity_statistical;
    }

    @Override
    public void initData() {
        mPresenter.setStatisticalModel(new StatisticalModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        // With load-more disabled, only refreshes fill the list, and each refresh replaces the
        // rows through setData.
        refreshLayout.setEnableLoadmore(false);//是否开启上拉加载功能
        refreshLayout.autoRefresh();
        //默认时间
        btnStartDate.setOnClickListener(this);
        // The pattern is a four-digit year, then a two-digit month and a two-digit day, joined by
        // hyphens; the date picker hands back dates that go straight into samplingdate.
        SimpleDateFormat formatter    =   new    SimpleDateFormat  ("yyyy-MM-dd");
        Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
        samplingdate   =   formatter.format(curDate);
        btnStartDate.setText(samplingdate);
        // The presenter keeps its own copy of the date and reads it in every request, so the
        // button text and the presenter are updated together here and in onSelect.
        mPresenter.setSamplingdate(samplingdate);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new StatisticalAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                // The picker opens on the current time rather than on the date already chosen.
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {
                        samplingdate = date;
                        btnStartDate.setText(date);
                        // The date must reach the presenter before refresh, because refresh starts
                        // a page-1 request for whatever date the presenter holds.
                        mPresenter.setSamplingdate(samplingdate);
                        mPresenter.refresh();
                    }
                })
                        .show(TimeUtils.millis2String(TimeUtils.getNowMills()));
                break;
        }
    }


    @Override
    public String getTvToolBarTitle() {
        return "统计情况";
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
        // The view may be gone when a late response arrives, so calls on it are skipped once the
        // reference is null.
        if (refreshLayout != null)
            refreshLayout.setLoadmoreFinished(noMore);
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying always goes through refresh, so the list restarts from page 1 for the
                // current date.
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
}
