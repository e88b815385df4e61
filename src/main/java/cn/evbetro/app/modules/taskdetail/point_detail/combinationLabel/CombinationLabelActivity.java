/*
 * Lists combination groups for a point in a pull-to-refresh, load-more list that
 * CombinationPresenter fills through setData and addData, and tracks which entries the user has
 * checked. The "cyzg" extra sets the mode: "YES" gives presenter status 3200, shows the floating
 * button and toolbar action, and allows several checks; any other value gives status 3000 and at
 * most one check. Checked entries live in selectList, and listToString joins their IDs into ids
 * just before a batch delete or a fastSample call. initView reads isCyzg, so it relies on initData
 * having run first. A BaseEvent posted on EventBus shows its message and reloads the list.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.GrouplistResp;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.bean.CombinationBean;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.view.CustomFloatButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/combination/combinationlabel",extras = 111)
public class CombinationLabelActivity extends BaseBackActivity<CombinationPresenter>
        implements OnRefreshListener, OnLoadmoreListener,CombinationContract.View {
@BindView(R.id.recyclerview)
RecyclerView mRecyclerView;
@BindView(R.id.refreshLayout)
SmartRefreshLayout mRefreshLayout;
@BindView(R.id.stateful)
StatefulLayout mStatefulLayout;
    @BindView(R.id.fab)
    CustomFloatButton fab;
/**
 * Keeps a checked flag per group ID, while this activity keeps selectList; each click handler
 * changes both so they stay in step.
 */
private CombinationAdapter adapter;
    /**
     * Passed unchanged to the template catalog screen from the floating button's second entry.
     */
    private List<itemsBean> list=new ArrayList<>();
    private String pointId;
    private String isCyzg;
    /**
     * Checked entries in click order; that order becomes the order of IDs in ids. The no-argument
     * onRefresh empties it on each reload.
     */
    private List<CombinationBean> selectList;
    private String testtaskid;
    /**
     * Comma-joined group IDs, rebuilt by listToString right before each use.
     */
    private String ids;
    private String monitorfactordescription;

    /**
     * Keyed by group ID; a check stores a new CombinationBean here and then adds that same
     * instance to selectList. Unchecking leaves the map entry, and a later check replaces it.
     */
    Map<String, CombinationBean> selectMap = new HashMap<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_combination;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        isCyzg = getIntent().getStringExtra("cyzg");
        pointId = getIntent().getStringExtra("id");
        testtaskid = getIntent().getStringExtra("testtaskid");
        monitorfactordescription = getIntent().getStringExtra("name");

        // The two statuses go to the presenter before the first load, because initView calls
        // autoRefresh.
        if (isCyzg.equals("YES")){
        mPresenter.setStatus(3200);
    }else{
        mPresenter.setStatus(3000);
    }

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Only "YES" mode shows the floating button; in other modes the toolbar action text is
        // blank.
        if (isCyzg.equals("YES")){
            fab.setVisibility(View.VISIBLE);
            tvToolBarRight.setText("一键生成");
        }else {
            tvToolBarRight.setText("");
        }


        if (selectList==null){
            selectList=new ArrayList<>();
        }

        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        // Starts the refresh animation and fires onRefresh, which asks the presenter for the first
        // page.
        mRefreshLayout.autoRefresh();

        fab.setOnBtnClickListener(new CustomFloatButton.OnBtnClickListener() {
            @Override
            public void onBtnClick(int position) {

                // Entry 0 deletes the checked groups; entry 1 opens the template catalog with this
                // point's IDs and description.
                switch (position) {
                    case 0:{
                        if(selectList != null && selectList.size() > 0) {
                            // ids is built when the dialog opens, so onAccept sends the selection
                            // as it stood then, e.g. checked IDs "4" and "9" give "4,9".
                            listToString();
                            DialogHelper.createConfirm(CombinationLabelActivity.this, "确定删除选中组合标签？", new DialogHelper.OnConfirmlistener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onAccept() {
                                    mPresenter.groupBatchDelete(ids);

                                }
                            }).show();

                        } else {
                            showMsg("请选择需要删除的组合");
                        }
                        break;
                    }
                    case 1:{

                        Navigator.getInstance().toTemplateCatalog("YES",list,pointId,testtaskid,monitorfactordescription);
                        break;
                    }

                }


            }
        });
        fab.setFloatType(4, CustomFloatButton.Type_Bitmap, 2);



    }

    /**
     * Joins selectList IDs with commas and no trailing comma: IDs 7, 9, 12 give "7,9,12", a single
     * 7 gives "7", and an empty or null list gives "".
     */
    private void listToString() {
        if(selectList != null && selectList.size() > 0){
            StringBuilder sbCodes = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                if (i < selectList.size() - 1) {
                    sbCodes.append(selectList.get(i).getID() + ",");
                } else {
                    sbCodes.append(selectList.get(i).getID());
                }
            }
            ids = sbCodes.toString();

        } else {
            ids = "";
        }
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CombinationAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multi-select mode toggles the clicked entry. Unchecking clears the adapter flag
                // and drops entries with that ID from selectList; checking adds a new bean.
                if(isCyzg.equals("YES")){
                    GrouplistResp.DataBean dataBean =(GrouplistResp.DataBean) adapter.getItem(position);
                    if(CombinationLabelActivity.this.adapter.isItemChecked(dataBean.getID())){
                        //删除选中项
                        CombinationLabelActivity.this.adapter.setItemChecked(dataBean.getID(),false);
                        if (selectList!=null&&selectList.size()>0){
                            for (int i=0;i<selectList.size();i++){
                                if(selectList.get(i).getID().equals(dataBean.getID())){
                                    selectList.remove(i);
                                }
                            }
                        }

                    }else {
                        //选中
                        CombinationLabelActivity.this.adapter.setItemChecked(dataBean.getID(),true);
                        CombinationBean mCombinationBean = new CombinationBean();
                        mCombinationBean.setID(dataBean.getID());
                        mCombinationBean.setItemsTxt(dataBean.getItemsTxt());
                        selectMap.put(dataBean.getID(), mCombinationBean);
                        selectList.add(selectMap.get(dataBean.getID()));
                    }
                    // Redraws only the clicked row so its checked state shows.
                    CombinationLabelActivity.this.adapter.notifyItemChanged(position);
                }else{
                    // Single-select mode: clicking the checked entry clears it and empties
                    // selectList.
                    GrouplistResp.DataBean dataBean = (GrouplistResp.DataBean) adapter.getItem(position);
                    if(CombinationLabelActivity.this.adapter.isItemChecked(dataBean.getID())) {
                        CombinationLabelActivity.this.adapter.setItemChecked(dataBean.getID(),false);
                        selectList.clear();
                    } else {
                        // Clicking a different entry unchecks every earlier pick and redraws all
                        // rows before checking the new one, so selectList ends with exactly this
                        // entry.
                        for(CombinationBean comBean : selectList){
                            CombinationLabelActivity.this.adapter.setItemChecked(comBean.getID(),false);
                        }
                        CombinationLabelActivity.this.adapter.notifyDataSetChanged();
                        selectList.clear();
                        CombinationLabelActivity.this.adapter.setItemChecked(dataBean.getID(),true);
                        CombinationBean mCombinationBean = new CombinationBean();
                        mCombinationBean.setID(dataBean.getID());
                        mCombinationBean.setItemsTxt(dataBean.getItemsTxt());
                        selectMap.put(dataBean.getID(), mCombinationBean);
                        selectList.add(selectMap.get(dataBean.getID()));
                    }
                    CombinationLabelActivity.this.adapter.notifyItemChanged(position);
                }

            }
        });


        //子控件点击：删除、编辑项目、编辑名称
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final GrouplistResp.DataBean dataBean =(GrouplistResp.DataBean) adapter.getItem(position);
                // Delete and edit buttons work whenever isCyzg is not "NO", while the other
                // branches test for "YES".
                if(!CombinationLabelActivity.this.isCyzg.equals("NO")){
                    switch (view.getId()) {
                        case R.id.ibtn_delete: {
                            DialogHelper.createConfirm(CombinationLabelActivity.this,
                                    "确定删除该组合标签？", new DialogHelper.OnConfirmlistener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onAccept() {
                                            // Deleting one group reuses the batch call with a
                                            // single ID as the list.
                                            mPresenter.groupBatchDelete(dataBean.getID());
                                        }
                                    }).show();
                            break;
                        }
                        case R.id.ibtn_editName: {
                            Navigator.getInstance().toEditCombinationName("",dataBean.getGroupName(),dataBean.getID());
                            break;
                        }
                        case R.id.ibtn_editProject: {
                            Navigator.getInstance().toEditPortfolio(dataBean.getID(),pointId,testtaskid,monitorfactordescription);
                            break;
                        }
                    }
                }

            }
        });

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

        switch (v.getId()) {
            // Generating a label needs exactly one checked group; for zero or more than one it
            // only shows a message, so ids here is one bare ID.
            case R.id.tv_toolbar_right: {
                if(selectList!=null&&selectList.size()>0){
                    if (selectList.size()>1){
                        showMsg("生成标签只能单个生成，请重新选择");
                    }else {
                        listToString();
                        DialogHelper.createLabel(CombinationLabelActivity.this, 0, "", new DialogHelper.OnThetagListener() {
                            public static final String TAG = "ddd";

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onThetag(String day, String frequency, String logo, String name, String relationsamplecode) {

                                // Checks frequency, then marker, then quantity, and reports the
                                // first empty one without calling the presenter; day is not
                                // checked.
                                if (frequency.length() == 0) {
                                    showMsg("请输入采样频次");
                                    return;
                                } else if (logo.length() == 0) {
                                    showMsg("请输入采样标识");
                                    return;
                                } else if (name.length() == 0) {
                                    showMsg("请输入数量");
                                    return;
                                } else {
                                    // The dialog's name field is sent as the quantity argument,
                                    // with ids holding the chosen group's ID.
                                    mPresenter.fastSample(pointId, day, frequency, logo, ids, name);
                                }



                            }
                        }).show();

                    }

                }else {
                    showMsg("请选择项目");
                }
                break;
            }

        }
    }

    @Override public String getTvToolBarTitle() {
        return "模板标签";
    }

    @Override
    public String getTvToolBarRight() {
        return "123";
    }

    @Override
    public void onItemDelete(int position) {
        adapter.remove(position);
    }

    @Override
    public void setData(List datas) {
        // Hands the adapter the current selection along with the new first page, then replaces the
        // shown items.
        adapter.setData(datas,selectList);
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        // Same as setData, but appends a further page instead of replacing the list.
        adapter.setData(datas,selectList);
        adapter.addData(datas);
    }
    @Override
    public void setNoMore(boolean isNoMore) {
        if (mRefreshLayout != null) {
            // true tells the layout there are no more pages, which stops further load-more calls.
            mRefreshLayout.setLoadmoreFinished(isNoMore);
        }
    }
    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The retry button on the offline and error views repeats the first-page request.
                mPresenter.refresh();
            }
        });
    }

    @Override public void showEmptyView() {
        mStatefulLayout.showEmpty("暂无数据");
    }

    @Override public void showErrorView() {
        mStatefulLayout.showError("加载失败", new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPresenter.refresh();
            }
        });
    }

    @Override public void showLoadingView() {
        mStatefulLayout.showLoading();
    }

    @Override public void showContentView() {
        mStatefulLayout.showContent();
    }

    @Override public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.loadmore();
    }

    @Override public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    /**
     * MAIN mode runs the message and reload on the UI thread; CombinationNamePresenter posts this
     * event after a successful insert or update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        showMsg(event.getMsg());
        mPresenter.refresh();
    }

    /**
     * Called through the view contract on reload; clearing here keeps IDs of rows no longer shown
     * out of later delete or generate calls.
     */
    @Override
    public void onRefresh() {
        selectList.clear();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so EventBus stops delivering to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
