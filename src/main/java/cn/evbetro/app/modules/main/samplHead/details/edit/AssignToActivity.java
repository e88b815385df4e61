/*
 * Lets a user change which samplers are assigned to a group, who leads it, and its date range,
 * then submit the change. Intent extras supply the current members and the group. Two tab
 * fragments show assigned and free members and report changes back through AssignToEvent on
 * EventBus, and each event rebuilds the comma-separated id string. The date buttons check each
 * pick against the other date and the group's original start, and post each accepted date as a
 * FreeAssignEvent. Submitting requires samplers and an end date, adds the leader if needed, and
 * hands everything to the presenter.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.event.AssignToEvent;
import cn.evbetro.app.event.FreeAssignEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.main.samplHead.details.edit.fragment.AlrealyAssignFragment;
import cn.evbetro.app.modules.main.samplHead.details.edit.fragment.FreeAssignFragment;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/assign/edit",extras = 111)
public class AssignToActivity extends BaseBackActivity<AssignToPresenter> implements AssignToContract.View {
    private static final String TAG = "AssignToActivity";
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.btn_start_date)
    Button btnStartDate;
    @BindView(R.id.btn_end_date)
    Button btnEndDate;

    /**
     * Holds the members passed in by the intent; it is the fallback list when an event brings no
     * selectList.
     */
    private List<itemsBean> selectList = new ArrayList<>();
    private IndexSupervisorResp.DataBean dataBean;
    /**
     * starttime begins as the group's start date. endtime stays empty until one is picked, and
     * submit will not go ahead without it.
     */
    private String starttime;
    private String endtime;
    private String leaderid;
    /**
     * Holds the comma-joined member ids sent on submit; listToString rebuilds it.
     */
    private String samplerids;

    @Override
    public int bindLayout() {
        return R.layout.activity_assign_to;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so events from the fragments reach
        // onAssignToEvent only while the activity is alive.
        EventBus.getDefault().register(this);
        selectList = (List<itemsBean>) getIntent().getSerializableExtra("selectList");
        dataBean = (IndexSupervisorResp.DataBean) getIntent().getSerializableExtra("dataBean");

        // The leader is the member tagged "Y". If several carry the tag, the last one wins; if
        // none does, leaderid stays null.
        for (itemsBean mItemsBean : selectList) {
            if ("Y".equals(mItemsBean.getTag())) {
                leaderid = mItemsBean.get_id();
            }
        }

        listToString(selectList);

        mPresenter.setAssignToModel(new AssignToModel());
    }

    /**
     * Joins ids with commas and no trailing comma, so ids a, b and c give "a,b,c". A null or empty
     * list gives an empty string, which isEmpty then rejects.
     */
    private void listToString(List<itemsBean> selectList) {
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
    public void initView(Bundle savedInstanceState, View view) {
        if (dataBean != null) {
            // Keeps the text before the first space, so a date-time value is cut down to the date
            // part that is later parsed with DEFAULT_FORMAT.
            starttime = dataBean.getGroup().getStarttime().split(" ")[0];
            Log.i(TAG, "initView: " + starttime);
            btnStartDate.setText(starttime);
        }


        btnStartDate.setOnClickListener(this);
        btnEndDate.setOnClickListener(this);

        // With only two pages, this keeps both fragments alive, so neither is rebuilt when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity("已分派人员", AlrealyAssignFragment.newInstance(selectList, dataBean)));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity("空闲人员", FreeAssignFragment.newInstance(selectList, dataBean)));
        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getSupportFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    public void doBusiness() {

    }

    /**
     * Picked dates and the group's start day are parsed with this yyyy-MM-dd pattern so they can
     * be compared as milliseconds.
     */
    DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                // A start date is refused when it is after an already chosen end date or before
                // the group's original start. Only an accepted date is kept, shown on the button and
                // posted in a FreeAssignEvent.
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {
                        String assignedStartDay = dataBean.getGroup().getStarttime().split(" ")[0];
                        long longAssignedStartTime = TimeUtils.string2Millis(assignedStartDay, DEFAULT_FORMAT);
                        long longStartTime = TimeUtils.string2Millis(date,DEFAULT_FORMAT);

                        // This check runs only once an end date exists, so a first start pick is
                        // compared with the group's start alone.
                        if(!TextUtils.isEmpty(endtime)){
                            long longEndTime = TimeUtils.string2Millis(endtime,DEFAULT_FORMAT);
                            if (longStartTime>longEndTime){
                                showMsg("结束时间不能小于开始时间");
                               return;
                            }
                        }

                        // Example: with a group start on day 10, picking day 9 is refused, while
                        // day 10 or later is kept.
                        if (longAssignedStartTime > longStartTime) {
                            showMsg("不能小于之前分派的开始时间");
                        } else {
                            starttime = date;
                            btnStartDate.setText(date);
                            FreeAssignEvent event = new FreeAssignEvent();
                            event.setStartTime(starttime);
                            EventBus.getDefault().post(event);
                        }


                    }
                }).show(TimeUtils.millis2String(TimeUtils.getNowMills()));
                break;
            case R.id.btn_end_date:
                DialogHelper.createDatePickerDialog(this, new DialogHelper.OnDatelistener() {
                    @Override
                    public void onSelect(String date) {
                        long longEndTime = TimeUtils.string2Millis(date,DEFAULT_FORMAT);
                        // An end date equal to the start date is accepted; only one strictly
                        // before it is refused.
                        long longStartTime = TimeUtils.string2Millis(starttime,DEFAULT_FORMAT);

                        if(longStartTime>longEndTime){
                            showMsg("结束时间不能小于开始时间");
                        }else{
                            endtime = date;
                            btnEndDate.setText(date);
                            FreeAssignEvent event = new FreeAssignEvent();
                            event.setEndTime(endtime);
                            EventBus.getDefault().post(event);
                        }

                    }
                }).show(TimeUtils.millis2String(TimeUtils.getNowMills()));
                break;
            case R.id.tv_toolbar_right:
                if (!isEmpty()) {
                    // The leader must be among the submitted ids, so it is appended when the id
                    // string does not already contain it: "a,b" with leader c becomes "a,b,c".
                    if(!TextUtils.isEmpty(leaderid) && samplerids.indexOf(leaderid) == -1){
                        samplerids = samplerids+","+leaderid;
                    }
                    // The group id comes from the intent's dataBean, and the presenter closes this
                    // screen on success.
                    mPresenter.samplerAssign(leaderid, dataBean.getGroup().getId(), samplerids, starttime, endtime);
                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return "修改人员";
    }

    @Override
    public String getTvToolBarRight() {
        return "提交";
    }

    List<itemsBean> memberList = new ArrayList<>();

    /**
     * The free members picked last; events that carry no newSelectList keep them.
     */
    private List<itemsBean> newSelectList = new ArrayList<>();

    /**
     * The event's selectList replaces the initial members when it is non-empty, and newSelectList
     * entries are appended. samplerids is then regenerated. A null leaderid in the event keeps the
     * current leader; an empty one (the leader was deleted) clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignToEvent(AssignToEvent event) {
        List<itemsBean> eventSelectList = event.getSelectList();
        if (event.getNewSelectList() != null) newSelectList = event.getNewSelectList();
        // This local shadows the field; only the non-null case below writes the field.
        String leaderid = event.getLeaderid();

        // Clearing first stops repeated events from piling up duplicates. Example: with no event
        // selectList, initial members a and b, and new picks c, memberList becomes a, b, c and
        // samplerids becomes "a,b,c".
        memberList.clear();
        if (eventSelectList != null && eventSelectList.size() > 0) {
            memberList.addAll(eventSelectList);
        } else {
            memberList.addAll(selectList);
        }

        if (newSelectList != null && newSelectList.size() > 0) {
            memberList.addAll(newSelectList);
        }
        listToString(memberList);

        if (leaderid != null) {
            this.leaderid = leaderid;
        }
    }

    public boolean isEmpty() {
        // The checks are joined with a short-circuit ||, so the end date is not checked while
        // samplerids is empty.
        return StringUtil.isEmpty(this, samplerids, "请选择采样员") ||
                StringUtil.isEmpty(this, endtime, "请选择结束时间");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData. Without it, the bus would keep a
        // reference to the destroyed activity and keep calling onAssignToEvent.
        EventBus.getDefault().unregister(this);
    }
}
