/*
 * Screen that lists the test items of one item group, lets the user check rows, and deletes the
 * checked rows or a single row through the presenter. It also opens a catalog for adding items and
 * waits for the picked items to arrive as an AddLabelEvent. The presenter's list callbacks feed
 * setData and addData, which keep a parallel list of names and codes used to filter out duplicates
 * later. The check state lives in two places that move together: the adapter's ID map and
 * selectList. Every insert or delete ends in a presenter refresh that reloads page one.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.GroupreflistResp;
import cn.evbetro.app.event.AddLabelEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.bean.PortfolioBean;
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

@Route(path = "/combination/editportfolio", extras = 111)
public class PortfolioActivity extends BaseBackActivity<PortfolioPresenter> implements OnRefreshListener, OnLoadmoreListener, PortfolioContract.View {
    private static final String TAG = "PortfolioActivity";
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    private PortfolioAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    CustomFloatButton fab;
    /**
     * Name and code of every row currently loaded, rebuilt on refresh and extended on load more;
     * it is passed to the catalog and used to drop codes that are already in the group.
     */
    private List<itemsBean> list = new ArrayList<>();
    /**
     * Group ID from the intent, sent with every list, insert and delete request.
     */
    private String itemsgroupid;
    /**
     * Comma-joined IDs of the checked rows, filled by listToString just before a bulk delete.
     */
    private String ids;
    /**
     * Codes picked in the catalog that are not yet listed, each followed by a comma, as built by
     * codeToString.
     */
    private String testitemcodes;
    private String testtaskid;
    private String monitorfactordescription;
    /**
     * Checked rows in the order they were clicked; the adapter reads it to restore the check marks
     * when pages are loaded again.
     */
    private List<PortfolioBean> selectList;
    /**
     * Keeps one PortfolioBean per checked ID, and the same object is added to selectList.
     */
    Map<String, PortfolioBean> selectMap = new HashMap<>();
    private String pointId;

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_combination;
    }

    @Override
    public void initData() {
        //首先在EventBus中注册
        EventBus.getDefault().register(this);
        itemsgroupid = getIntent().getStringExtra("id");
        pointId = getIntent().getStringExtra("_id");
        testtaskid = getIntent().getStringExtra("testtaskid");
        monitorfactordescription = getIntent().getStringExtra("name");

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The presenter needs the group ID before the first request, so itemsgroupid must already
        // have been read from the intent in initData.
        mPresenter.setItemsgroupid(itemsgroupid);
        fab.setVisibility(View.VISIBLE);
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // The listeners are set first because the automatic refresh reaches onRefresh, which
        // starts the first page load.
        mRefreshLayout.autoRefresh();
        fab.setOnBtnClickListener(new CustomFloatButton.OnBtnClickListener() {
            @Override
            public void onBtnClick(int position) {
                switch (position) {
                    case 0://删除按钮
                        // Index 0 of the float button deletes the checked rows after a
                        // confirmation, and index 1 opens the catalog with the rows already
                        // listed.
                        if (selectList != null && selectList.size() > 0) {
                            listToString();//将用户筛选的组合项目ID放入到ids字符串中
                            DialogHelper.createConfirm(PortfolioActivity.this, "确定删除选中组合项目？", new DialogHelper.OnConfirmlistener() {
                                @Override
                                public void onCancel() {//取消

                                }

                                @Override
                                public void onAccept() {//确定
                                    mPresenter.grouprefDelete(ids, itemsgroupid);
                                }
                            }).show();
                        } else {
                            showMsg("请选择需要删除的组合");
                        }
                        break;
                    case 1://添加按钮
                        for (itemsBean item : list) {
                            Log.i(TAG, "onBtnClick: " + item.get_id());
                        }
                        Navigator.getInstance().toTemplateCatalog("yes", list, pointId, testtaskid, monitorfactordescription);
                        break;
                }

            }
        });
        fab.setFloatType(4, CustomFloatButton.Type_Bitmap, 2);
    }

    /**
     * 将选中项的ID以逗号拼接到ids中
     */
    private void listToString() {
        // Joins without a trailing comma: for checked IDs 3 and 7 the loop appends "3," and then
        // "7", giving "3,7"; with nothing checked ids becomes empty.
        if (selectList != null && selectList.size() > 0) {
            StringBuilder sbCodes = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                if (i < selectList.size() - 1) { //拼接“，”
                    sbCodes.append(selectList.get(i).getID() + ",");
                } else { //不拼接“，”
                    sbCodes.append(selectList.get(i).getID());
                }
            }
            ids = sbCodes.toString();
        } else {
            ids = "";
        }
    }

    private void initRecyclerView() {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 给 RecyclerView 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PortfolioAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GroupreflistResp.DataBean dataBean = (GroupreflistResp.DataBean) baseQuickAdapter.getItem(position);
                // A click flips the row's state in the adapter map and keeps selectList in step
                // with it: unchecking removes the matching ID, and checking adds a new bean
                // holding only that ID.
                if (adapter.isItemChecked(dataBean.getID())) {
                    adapter.setItemChecked(dataBean.getID(), false);
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getID().equals(dataBean.getID())) {
                                selectList.remove(i);
                            }
                        }
                    }
                } else {
                    adapter.setItemChecked(dataBean.getID(), true);
                    PortfolioBean mPortfolioBean = new PortfolioBean();
                    mPortfolioBean.setID(dataBean.getID());
                    selectMap.put(dataBean.getID(), mPortfolioBean);
                    selectList.add(selectMap.get(dataBean.getID()));
                }
                // Rebinds only the clicked row so that its checkbox shows the new state.
                adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own delete button sends just that row's ID after a confirmation, and
                // leaves the other checked rows as they are.
                final GroupreflistResp.DataBean dataBean = (GroupreflistResp.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ibtn_delete:
                        DialogHelper.createConfirm(PortfolioActivity.this, "确定删除该组合项目？", new DialogHelper.OnConfirmlistener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onAccept() {
                                //传入item组合项目ID
                                mPresenter.grouprefDelete(dataBean.getID(), itemsgroupid);
                            }
                        }).show();
                        break;
                }

            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public String getTvToolBarTitle() {
        return "组合项目";
    }

    @Override
    public void onItemDelete(int itemIndex) {
        // Removes the row at that adapter index without reloading.
        adapter.remove(itemIndex);
    }

    @Override
    public void setData(List datas) {
        // A refresh replaces the parallel code list, so codeToString compares against page one
        // only until more pages are loaded.
        list.clear();
        Log.i(TAG, "setData: 1");
        for (int i = 0; i < datas.size(); i++) {
            GroupreflistResp.DataBean dataBean = (GroupreflistResp.DataBean) datas.get(i);
            itemsBean itemsBean = new itemsBean();
            itemsBean.setName(dataBean.getTestItemName());
            itemsBean.setCode(dataBean.getTestItemCode());
            list.add(itemsBean);
        }
        // The check map is seeded from selectList before the rows are bound, so rows that were
        // checked before a reload show as checked again.
        adapter.setData(datas, selectList);
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        Log.i(TAG, "addData: 2");
        for (int i = 0; i < datas.size(); i++) {
            GroupreflistResp.DataBean dataBean = (GroupreflistResp.DataBean) datas.get(i);
            itemsBean itemsBean = new itemsBean();
            itemsBean.setName(dataBean.getTestItemName());
            itemsBean.setCode(dataBean.getTestItemCode());
            list.add(itemsBean);
        }
        // Later pages get their check state seeded too, then are appended to the existing rows.
        adapter.setData(datas, selectList);
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (mRefreshLayout != null) {
            // Guarded because the presenter can call back when the view is no longer bound.
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Both are finished because the same callback ends either a pull-to-refresh or a load
            // more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the offline or error state always reloads from page one.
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
        // Swipe gestures only forward to the presenter, which tracks the page number.
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    /*
    * EventBus
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddLabelEvent(AddLabelEvent event) {
        // The picked items are reduced to the codes that are not yet listed; for listed A,B and
        // picked B,C,D this gives "C,D,", and the last character is cut so that "C,D" is sent.
        codeToString(event.getData());
        Log.i(TAG, "onAddPointEvent: " + testitemcodes);
        // If every picked code is already listed the string is empty and no insert request is
        // made.
        if (testitemcodes.length() > 0) {
            mPresenter.grouprefInsert(testitemcodes.substring(0, testitemcodes.length() - 1), itemsgroupid);
        }
    }

    //去掉列表中已有的项目编码，其余编码以逗号拼接
    private void codeToString(List<itemsBean> data) {
        // Both code lists are collected first, then each picked code is kept only if the listed
        // codes do not contain it, and each kept code is followed by a comma.
        List<String> listedCodes = new ArrayList<>();
        List<String> pickedCodes = new ArrayList<>();
        StringBuilder sbCodes = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                itemsBean item = list.get(i);
                listedCodes.add(item.getCode());
                Log.i(TAG, "codeToString1: " + item.getCode());
            }
        }
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                itemsBean item = data.get(i);
                pickedCodes.add(item.getCode());
                Log.i(TAG, "codeToString2: " + item.getCode());
            }
        }

        for (String code : pickedCodes) {
            if (!listedCodes.contains(code)) {
                sbCodes.append(code + ",");
                Log.i(TAG, "sbCodes: " + sbCodes);
            }
        }
        // Always overwritten, so a pick that adds nothing new leaves an empty string rather than
        // the previous result.
        testitemcodes = sbCodes.toString();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to pair with the register in initData.
        super.onDestroy();
        //在activity结束的时候在EventBus中解除注册
        EventBus.getDefault().unregister(this);
    }
}
