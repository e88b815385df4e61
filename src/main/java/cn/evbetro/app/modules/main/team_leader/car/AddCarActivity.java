/*
 * Lets the user pick one vehicle from a paged list and assign it to the group whose id arrives in
 * the intent, over a start day and an end day. The intent's start time sets both the default start
 * day and the earliest start day allowed. Each accepted date change is pushed to AddCarPresenter
 * and reloads the list. The presenter answers through setData, addData and the state views.
 * Tapping a row checks it in CarListAdapter and makes it the only entry of selectList, which
 * SelectCarAdapter shows as a chip; closing the chip clears the selection. The toolbar's right
 * action validates the choice and sends the assignment.
 */
package cn.evbetro.app.modules.main.team_leader.car;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.VehicleListResp;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.FullyGridLayoutManager;
import cn.evbetro.app.view.dialog.datepicker.CustomDatePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/teamLeader/car", extras = 111)
public class AddCarActivity extends BaseBackActivity<AddCarPresenter> implements
        OnRefreshListener, OnLoadmoreListener, AddCarContract.View {

    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_view)
    RecyclerView mSelectRecyclerView;
    private CarListAdapter carListAdapter;
    /**
     * Holds the list last passed to setData, meaning the latest full reload. Load-more pages do
     * not update it. The chip delete handler redraws from it and does nothing while it is still
     * null.
     */
    private List datas;
    @BindView(R.id.btn_start_date)
    Button btnStartDate;

    @BindView(R.id.btn_end_date)
    Button btnEndDate;


    /**
     * Passed to SelectCarAdapter as selectMax. selectList never holds more than one car here, so
     * the chip grid always keeps its trailing slot after the chip.
     */
    private int maxSelectNum = 30;
    private CustomDatePicker customDatePicker;

    private String assignedStartTime = ""; //提供的起始时间（原来分派的时间）
    /**
     * Holds only the day part, as in "yyyy-MM-dd". Both date handlers and the assignment request
     * read it.
     */
    private String starttime;
    /**
     * Stays empty until an end day is picked. While empty, the list request carries no end bound
     * and isEmpty blocks the assignment.
     */
    private String endtime = "";
    private String groupId;
    private SelectCarAdapter selectCarAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * A day-only pattern for turning picked days into millis, so every date comparison here works
     * on whole days.
     */
    DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The same list object is handed to SelectCarAdapter, so changes made on either side show in
     * both. It holds at most one car, and only its first element is sent.
     */
    private List<VehicleListResp.DataBean> selectList = new ArrayList<>();


    @Override
    public int bindLayout() {
        return R.layout.activity_add_car;
    }

    @Override
    public void initData() {
        groupId = getIntent().getStringExtra("id");
        // The "startTime" extra must be present and hold a day before its first space. initView
        // and the start-date handler both split it on " ".
        assignedStartTime = getIntent().getStringExtra("startTime");
        // The model has to be set before the first refresh, because getData calls through it.
        mPresenter.setAddCarModel(new AddCarModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        initRecyclerView();
        initAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.autoRefresh();
        btnStartDate.setOnClickListener(this);
        btnEndDate.setOnClickListener(this);
        // Keeps only the text before the first space, so a "day time" value becomes just the day.
        // The same trimmed day sets the button label and the presenter's start day, so loads
        // filter from the assigned day.
        starttime = assignedStartTime.split(" ")[0];
        btnStartDate.setText(assignedStartTime.split(" ")[0]);  //将分派起始时间默认当做车辆的起始时间
        mPresenter.setStartTime(assignedStartTime.split(" ")[0]);
    }

    private void initAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mSelectRecyclerView.setLayoutManager(manager);
        // The selection holds at most one car, so deleting a chip clears the whole selection. It
        // then resets selectedId so no row stays checked and redraws the list.
        selectCarAdapter = new SelectCarAdapter(selectList, new SelectCarAdapter.OnAddLabelClickListener() {
            @Override
            public void onDelLabelClick(VehicleListResp.DataBean bean) {
                if (datas != null) {
                    selectList.clear(); // 数据源清空
                    carListAdapter.selectedId = null;
                    carListAdapter.setData(datas);
                    carListAdapter.notifyDataSetChanged();
                }
            }
        });
        selectCarAdapter.setList(selectList);
        selectCarAdapter.setSelectMax(maxSelectNum);
        mSelectRecyclerView.setAdapter(selectCarAdapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        carListAdapter = new CarListAdapter();
        carListAdapter.bindToRecyclerView(mRecyclerView);
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VehicleListResp.DataBean carBean = (VehicleListResp.DataBean) adapter.getItem(position);
                if (carBean != null) {
                    // checkPosition turns the tapped position into an id through checkList, so
                    // checkList must line up with the rows.
                    carListAdapter.checkPosition(position);

                    // The list is replaced rather than appended to, which keeps the selection at
                    // one car. setNewData with that same list redraws the chips.
                    selectList.clear(); // 数据源清空
                    selectList.add(carBean);
                    selectCarAdapter.setNewData(selectList);
                }
            }
        });

    }


    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {
                        // The checks run in order. A start after a chosen end day is rejected,
                        // then a start before the assigned day is rejected. Both comparisons are
                        // strict, so picking exactly the assigned day, or exactly the end day, is
                        // accepted.
                        String assignedStartDay = assignedStartTime.split(" ")[0]; // 分派起始时间
                        long longAssignedStartTime = TimeUtils.string2Millis(assignedStartDay, DEFAULT_FORMAT);
                        long longStartTime = TimeUtils.string2Millis(date, DEFAULT_FORMAT);

                        if (!TextUtils.isEmpty(endtime)) {
                            long longEndTime = TimeUtils.string2Millis(endtime, DEFAULT_FORMAT);
                            if (longStartTime > longEndTime) {
                                showMsg("结束时间不能小于开始时间");
                                return;
                            }
                        }

                        if (longAssignedStartTime > longStartTime) {
                            showMsg("不能小于之前分派的开始时间");
                            return;
                        }

                        // Once accepted, the day is stored, shown and passed to the presenter. The
                        // list then reloads from page 1 for the new range.
                        starttime = date;
                        btnStartDate.setText(date);
                        mPresenter.setStartTime(starttime);
                        mPresenter.refresh();
                    }
                }).show(starttime);
                break;

            case R.id.btn_end_date:
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {

                        long longEndTime = TimeUtils.string2Millis(date, DEFAULT_FORMAT);
                        // Compared with the start day as changed on this screen, not the assigned
                        // one. An end on the same day as the start passes, because only a strictly
                        // earlier end is rejected.
                        long longStartTime = TimeUtils.string2Millis(starttime, DEFAULT_FORMAT); // 本地修改的起始时间
                        if (longStartTime > longEndTime) {
                            showMsg("结束时间不能小于开始时间");
                            return;
                        }

                        endtime = date;
                        btnEndDate.setText(endtime);
                        mPresenter.setEndTime(endtime);
                        mPresenter.refresh();
                    }
                }).show(TimeUtils.millis2String(TimeUtils.getNowMills()));
                break;

            case R.id.tv_toolbar_right:
                // isEmpty returns true when the assignment must not go out. Only the first
                // selected car's id is sent, together with the two day strings.
                if (!isEmpty()) {
                    mPresenter.vehicleAssig(groupId, selectList.get(0).getId(), starttime, endtime);
                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_select_car);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_affirm_assign);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.loadmore();
    }

    @Override
    public void setData(List datas) {
        // Kept for the chip delete handler, which redraws from this list after clearing the
        // selection.
        this.datas = datas;
        // 重新加载时清除旧的ID列表，保持与列表位置一致
        carListAdapter.checkList.clear();
        carListAdapter.setData(datas);
        carListAdapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        if (datas != null) {
            // The ids are appended to checkList in the same order the rows are appended, so row
            // positions keep mapping to ids across pages.
            carListAdapter.setData(datas);
            carListAdapter.addData(datas);
        }
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (refreshLayout != null) {
            // Passing true stops further load-more gestures, until a call passes false again.
            refreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            // Both are finished because this callback does not know whether a refresh or a
            // load-more started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // Retry restarts from page 1, with the dates currently set on the presenter.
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

    /**
     * Returns true, after showing a prompt, when no car is selected. Otherwise it returns true
     * when the end day is missing. It returns false only with one car selected and a non-empty end
     * time.
     */
    public boolean isEmpty() {
        if (selectList == null || selectList.size() == 0) {
            showMsg("请选择车辆");
            return true;
        }
        //开始时间&& 结束时间的判断
        long nowMills = TimeUtils.getNowMills();
        long longStartTime = TimeUtils.string2Millis(starttime, sdf);
        long longEndTime = TimeUtils.string2Millis(endtime, sdf);

        // The prompt string given here is the message for a missing end day.
        if (StringUtil.isEmpty(this, endtime, "请选择结束时间")) {
            return true;
        }
        return false;
    }
}
