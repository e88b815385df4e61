/*
 * Shows one monitoring point of a task: its name with day and frequency counts, its item
 * description and remark, and two tabs holding the label and proof fragments. Intent extras are
 * read in initData before initView builds the screen from them. The toolbar button opens the item
 * catalog only for three status codes. While alive, the activity listens for PointDetailEvent,
 * appends new item names to the description and posts PointEvent. Registration in initData is
 * paired with unregistration in onDestroy.
 */
package cn.evbetro.app.modules.taskdetail.point_detail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.PointDetailEvent;
import cn.evbetro.app.event.PointEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.modules.taskdetail.point_detail.label.LabelFragment;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.ProofFragment;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.renronex.commonlib.views.NoScrollViewPager;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/point/label",extras = 111)
public class PointDetailActivity extends BaseBackActivity {
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_point_name)
    TextView tvPointName;
    @BindView(R.id.tv_monitorfactordescription)
    TextView tvMonitorfactordescription;
    @BindView(R.id.tv_remark)
    TextView tvRemark;


    /**
     *监测点对应的bean
     */
    private PointListResp.DataBean dataBean;
    /**
     * Task and request values from the intent. status and checkcount fall back to -1 when missing
     * and are passed on to the fragments.
     */
    private TaskListResp.DataBean taskListDataBean;
    private String newDescription;
    private int status;
    private String testtaskid;
    private String reportcode;
    /**
     * Handed to the catalog screen as the list of already selected items.
     */
    private List<itemsBean> selectIdList = new ArrayList<>();
    private int checkcount;


    @Override
    public int bindLayout() {
        return R.layout.activity_point_detail;
    }


    @Override
    public void initData() {
        // dataBean must be present, because initView reads it without a null check.
        dataBean = (PointListResp.DataBean) getIntent().getSerializableExtra("dataBean");
        taskListDataBean = (TaskListResp.DataBean) getIntent().getSerializableExtra("editBean");
        reportcode = getIntent().getStringExtra("code");
        testtaskid = getIntent().getStringExtra("testtaskid");
        status = getIntent().getIntExtra("status", -1);
        checkcount = getIntent().getIntExtra("checkCount", -1);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (!StringUtil.isEmpty(status)) {
            tvToolBarRight.setText("");
        }
        // Builds the point name followed by small red counts. For example, name A with 3 days and
        // frequency 2 renders as A (天数:3 频次:2), with the bracketed part in red.
        String pointNameHtml = dataBean.getPointname() + "<font color='#FF0000'><small> " +
                "(天数:" + dataBean.getMonitortotaldays() + " 频次:" + dataBean.getDailyfrequency() + ")</small></font>";
        tvPointName.setText(Html.fromHtml(pointNameHtml));
        tvMonitorfactordescription.setText(dataBean.getMonitorfactordescription());
        // The remark is shown only when non-empty; GONE also frees its space in the layout.
        if (!TextUtils.isEmpty(dataBean.getRemark())) {
            tvRemark.setText(dataBean.getRemark());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }

        //初始化viewpager内容
        mViewPager.setOffscreenPageLimit(2);//预留页面数量

        // Tabs follow list order, label first and proof second. The offscreen limit of 2 covers
        // both pages, so neither fragment is destroyed when the user switches tabs.
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_label), LabelFragment.newInstance(dataBean.getId(), dataBean.getPointname(), reportcode, testtaskid, status, dataBean.getMonitorfactordescription(), dataBean.getClassname())));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_forensics), ProofFragment.newInstance(dataBean.getId(), status, checkcount)));
        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getSupportFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        // Called after setAdapter because the tab layout builds its tabs from the titles of the
        // pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                //添加样品（跳转至选择检测项目界面）
                if ((status==3100||status==3110||status==3120)){
                    Navigator.getInstance().toCatalog(taskListDataBean, dataBean, dataBean.getId(), selectIdList, "", testtaskid, dataBean.getMonitorfactordescription());
                }else {

                    Alerter.create(this)
                            .setTitle("抱歉，任务没在进行中")
                            .setBackgroundColorRes(R.color.colorPrimary)
                            .setIcon(R.drawable.ic_notifications_black_24dp)
                            .show();

                }

                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_point_detail);
    }

    @Override
    public String getTvToolBarRight() {
        return "添加样品";
    }

    /**
     * Runs on the main thread so it can update the description view. Each selected name not found
     * anywhere in the current text is appended after a comma. For example, text pH,COD with
     * selection COD and NH3 becomes pH,COD,NH3, and empty text with A and B becomes A,B.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointDetailEvent(PointDetailEvent event) {
        //检测项目文字刷新
        String strMonitorfactordescription = tvMonitorfactordescription.getText().toString().trim();
        List<itemsBean> selectList = event.getSelectList();
        // A null or empty selection leaves the text unchanged and posts no PointEvent.
        if (selectList != null && selectList.size() > 0) {
            newDescription = strMonitorfactordescription;
            for (int i = 0; i < selectList.size(); i++) {
                if (strMonitorfactordescription.indexOf(selectList.get(i).getName()) == -1) {
                    newDescription = (newDescription.length() > 0 ? newDescription + "," : "") + selectList.get(i).getName();
                }
            }
            tvMonitorfactordescription.setText(newDescription);
            //监测点样品列表刷新
            EventBus.getDefault().post(new PointEvent());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
