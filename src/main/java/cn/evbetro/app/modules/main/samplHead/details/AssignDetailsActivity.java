/*
 * Lists samplers available for a group's assignment period, lets the user check samplers and pick
 * one as captain, and submits the choice. initData reads the current selection and group from the
 * intent, and initView takes the start date from the group and starts a refresh. The presenter
 * loads pages through the model and calls setData or addData, which pass the adapter the current
 * selectList and leaderid so loaded rows show as checked. Picking a new start or end date clears
 * the selection and captain and reloads. The toolbar's right button joins the selection into
 * samplerids, validates it, and sends either an assign or an edit request.
 */
package cn.evbetro.app.modules.main.samplHead.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.api.account.resp.SamplerListResp;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reached through this ARouter path; reads the Serializable intent extras "selectList" (a list of
 * itemsBean) and "dataBean" (the group being assigned) in initData.
 */
@Route(path = "/assign/details", extras = 111)
public class AssignDetailsActivity extends BaseBackActivity<AssignDetailsPresenter> implements OnRefreshListener,
        OnLoadmoreListener, AssignDetailsContract.View {
    /**
     * Holds each row's checked state, keyed by sampler user id; item taps and the captain button
     * update it.
     */
    private GroupChildAdapter adapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_start_date)
    Button btnStartDate;
    @BindView(R.id.btn_end_date)
    Button btnEndDate;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    /**
     * Dates as "yyyy-MM-dd" strings; an empty string means not picked, and submit is refused while
     * endtime is empty.
     */
    private String starttime = "", endtime = "";
    /**
     * Checked samplers in the order they were checked; listToString joins their ids into
     * samplerids, and initData replaces this list with the intent extra.
     */
    private List<itemsBean> selectList = new ArrayList<>();
    /**
     * Maps a user id to the itemsBean built for it; the click handlers add each new bean here and
     * then fetch it back into selectList.
     */
    Map<String, itemsBean> selectMap = new HashMap<>();
    /**
     * A single bean that initData reuses for every preselected sampler.
     */
    itemsBean mItemsBean = new itemsBean();
    /**
     * User id of the captain; an empty string means no captain, which blocks submit and skips the
     * old-captain removal in the captain handler.
     */
    private String leaderid = "";
    /**
     * Comma-joined sampler ids sent with submit; rebuilt by listToString just before each submit.
     */
    private String samplerids = "";
    private IndexSupervisorResp.DataBean dataBean;
    /**
     * Parses the day strings into millis, so two picks on the same day compare equal and pass the
     * ordering checks.
     */
    DateFormat DEFAULT_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public int bindLayout() {
        return R.layout.activity_assign_details;
    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is absent, which leaves selectList
        // null.
        selectList = (List<itemsBean>) getIntent().getSerializableExtra("selectList");
        dataBean = (IndexSupervisorResp.DataBean) getIntent().getSerializableExtra("dataBean");
        // getData in the presenter calls through this model, so it has to be set before any
        // refresh.
        mPresenter.setAssignDetailsModel(new AssignDetailsModel());

        // For an existing selection, takes the captain from the group and builds samplerids, so a
        // submit with no changes sends the same set again.
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                mItemsBean.setName(selectList.get(i).getName());
                mItemsBean.setCode(selectList.get(i).get_id());
                selectMap.put(selectList.get(i).get_id(), mItemsBean);
            }
            leaderid = dataBean.getGroup().getGroupleaderId();
            listToString();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Triggers onRefresh, which asks the presenter for page 1.
        refreshLayout.autoRefresh();

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key down hides the keyboard and searches; returning false leaves the
                // key unconsumed for the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(AssignDetailsActivity.this);
                    search();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box drops the keyword and reloads the unfiltered list; non-empty
                // text only applies when Enter is pressed.
                String searchContext = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContext)) {
                    mPresenter.setKeywords("");
                    mPresenter.refresh();
                }
            }
        });
        btnStartDate.setOnClickListener(this);
        btnEndDate.setOnClickListener(this);
        if (dataBean != null) {
            // Keeps the part before the first space, so a value of the form "yyyy-MM-dd HH:mm"
            // becomes "yyyy-MM-dd", the format the date checks parse.
            starttime = dataBean.getGroup().getStarttime().split(" ")[0];
            btnStartDate.setText(starttime);
            mPresenter.setStartTime(starttime);
        }
    }

    /**
     * Runs on Enter; an empty box shows a prompt and sends no request.
     */
    private void search() {
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            showMsg("输入框为空，请输入");
        } else {
            mPresenter.setKeywords(searchContext);
            mPresenter.refresh();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GroupChildAdapter();
        adapter.bindToRecyclerView(mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, final View view, int position) {
                // A tap toggles the sampler: checked ones are unchecked and dropped from
                // selectList by id match, and unchecked ones get a new bean appended.
                final SamplerListResp.DataBean dataBean = (SamplerListResp.DataBean) baseQuickAdapter.getItem(position);

                if (adapter.isItemChecked(dataBean.getUserid())) {
                    adapter.setItemChecked(dataBean.getUserid(), false);
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).get_id().equals(dataBean.getUserid())) {
                                selectList.remove(i);
                            }
                        }
                    }
                } else {
                    adapter.setItemChecked(dataBean.getUserid(), true);
                    itemsBean mItemsBean = new itemsBean();
                    mItemsBean.setName(dataBean.getRealname());
                    mItemsBean.set_id(dataBean.getUserid());
                    selectMap.put(dataBean.getUserid(), mItemsBean);
                    // Fetches the bean just put under this id, so the same object sits in
                    // selectMap and selectList.
                    selectList.add(selectMap.get(dataBean.getUserid()));
                }
                // Redraws only the tapped row so its checkbox reflects the new state.
                adapter.notifyItemChanged(position);
            }
        });

        /**
         *  设置队长
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The captain button moves the captain. The old one is unchecked and removed from
            // selectList, then the tapped sampler is checked, added unless already there, and
            // stored as leaderid.
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SamplerListResp.DataBean dataBean = (SamplerListResp.DataBean) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.bt_captain:
                        if (dataBean != null) {
                            if (leaderid.length() > 0) {
                                adapter.setItemChecked(leaderid, false);
                                for (int i = 0; i < selectList.size(); i++) {
                                    if (selectList.get(i).get_id().equals(leaderid)) {
                                        selectList.remove(i);
                                    }
                                }
                            }
                            // A sampler already checked is in selectList and is not added again.
                            if (!adapter.isItemChecked(dataBean.getUserid())) {
                                adapter.setItemChecked(dataBean.getUserid(), true);
                                itemsBean mItemsBean = new itemsBean();
                                mItemsBean.setName(dataBean.getRealname());
                                mItemsBean.set_id(dataBean.getUserid());
                                selectMap.put(dataBean.getUserid(), mItemsBean);
                                selectList.add(selectMap.get(dataBean.getUserid()));
                            }
                            leaderid = dataBean.getUserid();
                            adapter.checkPosition(position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    /**
     * Handles the two date buttons registered in initView and the toolbar's right "提交" button.
     */
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                // The picker opens at today's date; the callback only commits a date that passes
                // both checks.
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {
                        // A refused date is not kept: starttime changes only once the date passes.
                        // The group's original start day is the lower bound for a new start date.
                        String assignedStartDay = dataBean.getGroup().getStarttime().split(" ")[0];
                        long longAssignedStartTime = TimeUtils.string2Millis(assignedStartDay, DEFAULT_FORMAT);
                        long longStartTime = TimeUtils.string2Millis(date, DEFAULT_FORMAT);
                        // The end date bounds the start only once one has been picked; the same
                        // day on both passes because the millis are equal.
                        if (!TextUtils.isEmpty(endtime)) {
                            long longEndTime = TimeUtils.string2Millis(endtime, DEFAULT_FORMAT);
                            if (longStartTime > longEndTime) {
                                showMsg("结束时间不能小于开始时间");
                                return;
                            }
                        }
                        // With a group start day D, picking the day before D is refused, while D
                        // or any later day up to the end date is kept.
                        if (longAssignedStartTime > longStartTime) {
                            showMsg("不能小于之前分派的开始时间");
                            return;
                        } else {
                            starttime = date;
                            // A new start date empties the selection and captain and reloads the
                            // list; setData then gives the adapter the emptied selectList, so no
                            // rows show as checked.
                            selectList.clear();
                            leaderid = "";
                            btnStartDate.setText(date);
                            mPresenter.setStartTime(starttime);
                            mPresenter.refresh();
                        }
                    }
                }).show(TimeUtils.millis2String(TimeUtils.getNowMills()));
                break;

            case R.id.btn_end_date:
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {
                        // The end date is checked against the current starttime, so it must fall
                        // on or after the start day.
                        long longEndTime = TimeUtils.string2Millis(date, DEFAULT_FORMAT);
                        long longStartTime = TimeUtils.string2Millis(starttime, DEFAULT_FORMAT);
                        if (longStartTime > longEndTime) {
                            showMsg("结束时间不能小于开始时间");
                            return;
                        } else {
                            endtime = date;
                            // As with the start date, a new end date clears the selection and
                            // captain and reloads page 1 with the new range.
                            selectList.clear();
                            leaderid = "";
                            btnEndDate.setText(date);
                            mPresenter.setEndTime(endtime);
                            mPresenter.refresh();
                        }
                    }
                }).show(TimeUtils.millis2String(TimeUtils.getNowMills()));
                break;

            case R.id.tv_toolbar_right:
                if (dataBean != null) {
                    // Rebuilds samplerids from the latest selectList before validating, since taps
                    // change only the list.
                    listToString();
                    // A group with no leader id yet gets a new assignment; a group that has one
                    // gets an edit with the same five values.
                    if (TextUtils.isEmpty(dataBean.getGroup().getGroupleaderId())) {
                        if (isEmpty()) {
                            return;
                        }
                        // Adds the captain when the substring search doesn't find it, e.g.
                        // samplerids "a,b" with leaderid "c" becomes "a,b,c".
                        if (samplerids.indexOf(leaderid) == -1)
                            samplerids = samplerids + "," + leaderid;
                        mPresenter.samplerAssign(leaderid, dataBean.getGroup().getId(), samplerids, starttime, endtime);
                    } else {
                        if (isEmpty()) {
                            return;
                        }
                        if (samplerids.indexOf(leaderid) == -1)
                            samplerids = samplerids + "," + leaderid;
                        mPresenter.samplerEdit(leaderid, dataBean.getGroup().getId(), samplerids, starttime, endtime);
                    }
                }
                break;
        }
    }

    /**
     * Joins ids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c"; a null or empty
     * list gives "".
     */
    private void listToString() {
        if (selectList != null && selectList.size() > 0) {
            StringBuilder sbItems = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                if (i < selectList.size() - 1) {
                    sbItems.append(selectList.get(i).get_id() + ",");
                } else {
                    sbItems.append(selectList.get(i).get_id());
                }
            }
            samplerids = sbItems.toString();
        } else {
            samplerids = "";
        }
    }

    @Override
    public void setData(List datas) {
        // The adapter receives the selection and captain with every page, so rows from the server
        // that match them render checked; setNewData then replaces the rows.
        adapter.setData(datas, selectList, leaderid);
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        // Same as setData, but the page is appended to the rows already shown.
        adapter.setData(datas, selectList, leaderid);
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (refreshLayout != null) {
            // Passing true stops the load-more gesture from requesting another page.
            refreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            // Both indicators are finished, so the caller does not need to know whether a refresh
            // or a load-more was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // Retry reloads from page 1 with the current keyword and dates.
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
        // Pull-up; the presenter moves to the next page and appends the results.
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_assign_details);
    }

    @Override
    public String getTvToolBarRight() {
        return "提交";
    }

    /**
     * The checks run in the order captain, samplers, end date and stop at the first one StringUtil
     * reports empty; true stops the submit.
     */
    public boolean isEmpty() {
        return StringUtil.isEmpty(this, leaderid, "左滑选择队长") ||
                StringUtil.isEmpty(this, samplerids, "请选择采样员") ||
                StringUtil.isEmpty(this, endtime, "请选择结束时间");
    }
}
