/*
 * Shows the test items of one sampling point as a paged, checkable list and sends the checked
 * items on to a presenter for deletion, label creation, scan linking or label editing. The
 * presenter loads pages through refresh and loadmore and hands rows back to setData and addData,
 * which pass the current selection to the adapter so checked rows are drawn ticked. Checked rows
 * are kept in selectIdList, and listToIdsString joins them into the comma string ids just before
 * each action. Entries are identified by _id when no "template" extra was passed and by code when
 * one was. The EventBus registration made in initData is dropped in onDestroy; the events received
 * add items, reload the list or close the screen.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.catalog;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TagItemListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.AddLabelEvent;
import cn.evbetro.app.event.AddPointEvent;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.event.PointEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.view.CustomFloatButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.renronex.commonlib.zxing.android.CaptureActivity;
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

/**
 * Implements the refresh and load-more listeners plus both view contracts, so the presenter can
 * drive list paging, the state views and the label results through this one screen.
 */
@Route(path = "/point/catalog", extras = 111)
public class CatalogActivity extends BaseBackActivity<CatalogPresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View, CatalogContract.View {


    private static final String TAG = "CatalogActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    CustomFloatButton fab;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    private CatalogAdapter adapter;
    /**
     * Comma-joined codes of selectList, built by listToString and sent with insertItem.
     */
    private String itemcodes;
    private String pointId;
    private String _id;
    private String isTemplate;
    private String testtaskid;
    private String frequencyno;
    private String pointflag;
    /**
     * Items delivered by AddPointEvent; initView sets it to an empty list if it is still null.
     */
    private List<itemsBean> selectList;
    /**
     * Checked rows as itemsBean entries: the _id matters when isTemplate is empty, and the code
     * matters otherwise. initData may replace this list with the one passed in, and onRefresh and
     * onPointEvent clear it.
     */
    private List<itemsBean> selectIdList = new ArrayList<>();
    /**
     * Handed as is to the item-picker navigation on button position 0.
     */
    private List<itemsBean> list = new ArrayList<>();
    /**
     * map集合保存name和Code
     */
    Map<String, itemsBean> selectMap = new HashMap<>();
    /**
     * Comma string rebuilt by listToIdsString from selectIdList; each action rebuilds it first so
     * it matches the current checks.
     */
    private String ids;
    private TaskListResp.DataBean taskListDataBean;
    private PointListResp.DataBean dataBean;
    /**
     * True when a checked row has a test value. Set when such a row is checked, and worked out
     * again from the checked rows before labels are made, so the label action is blocked only
     * while such a row stays checked.
     */
    public boolean isTestresultval = false;
    private String monitorfactordescription;



    itemsBean mItemsBean = new itemsBean();
    @Override
    public int bindLayout() {
        return R.layout.activity_catalog;
    }

    @Override
    public void initData() {
        // All values come from the launching intent; the "_id" and "template" extras also decide
        // the toolbar text, the button visibility and how selected items are identified.
        pointId = getIntent().getStringExtra("id");
        _id = getIntent().getStringExtra("_id");
        isTemplate = getIntent().getStringExtra("template");
        testtaskid = getIntent().getStringExtra("testtaskid");
        frequencyno = getIntent().getStringExtra("frequencyno");
        pointflag = getIntent().getStringExtra("pointflag");
        monitorfactordescription = getIntent().getStringExtra("name");
        dataBean = (PointListResp.DataBean) getIntent().getSerializableExtra("dataBean");
        taskListDataBean = (TaskListResp.DataBean) getIntent().getSerializableExtra("editBean");
        mPresenter.setPointId(pointId);
        // Registered here and unregistered in onDestroy, so the subscriber methods below only run
        // while this screen exists.
        EventBus.getDefault().register(this);
        selectIdList = (ArrayList) getIntent().getSerializableExtra("selectList");
        // No preselected items means a fresh list and the presenter switched to edit mode with
        // "Y".
        if (selectIdList == null|| selectIdList.size() <= 0) {
            selectIdList = new ArrayList<>();
            mPresenter.setEdit("Y");
        }else if (selectIdList != null && selectIdList.size() > 0) {
            // Without a template the passed items are keyed by their _id; with one they are keyed
            // by code. The same rule is used in listToIdsString and in the row click handler.
            if (TextUtils.isEmpty(isTemplate)) {
                for (int i = 0; i < selectIdList.size(); i++) {
                    mItemsBean.setName(selectIdList.get(i).getName());
                    mItemsBean.setCode(selectIdList.get(i).get_id());
                    selectMap.put(selectIdList.get(i).get_id(), mItemsBean);
                }
            } else {
                for (int i = 0; i < selectIdList.size(); i++) {
                    mItemsBean.setName(selectIdList.get(i).getName());
                    mItemsBean.setCode(selectIdList.get(i).getCode());
                    selectMap.put(selectIdList.get(i).getCode(), mItemsBean);
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // The toolbar action reads "修改" when an _id was passed, "提交" when only a template was
        // passed, and is blank otherwise.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("_id"))) {
            tvToolBarRight.setText("修改");
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("template"))) {
            tvToolBarRight.setText("提交");

        } else {
            tvToolBarRight.setText("");
        }

        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Starts the first load, which arrives through onRefresh and so through
        // mPresenter.refresh.
        mRefreshLayout.autoRefresh();
        // The floating menu is offered only when neither _id nor template was passed, that is,
        // when plain items are being managed.
        if (TextUtils.isEmpty(getIntent().getStringExtra("_id")) && TextUtils.isEmpty(getIntent().getStringExtra("template"))) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.INVISIBLE);
        }
        fab.setOnBtnClickListener(new CustomFloatButton.OnBtnClickListener() {
            @Override
            public void onBtnClick(int position) {
                // Menu positions: 0 opens the item picker, 1 deletes, 2 creates labels, and 3
                // scans a code to link the checked items.
                switch (position) {
                    case 0:// 跳转到选择待选项目
                        Navigator.getInstance().toSelectItems(list, pointId);
                        break;
                    case 1:
                        if (selectIdList != null && selectIdList.size() > 0) {
                            // The ids string is rebuilt before the confirm dialog so the delete
                            // uses the items checked right now.
                            listToIdsString();
                            if (!TextUtils.isEmpty(ids)) {
                                DialogHelper.createConfirm(CatalogActivity.this, getString(R.string.text_del_desc), new DialogHelper.OnConfirmlistener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onAccept() {
                                        mPresenter.delItem(ids, pointId);
                                    }
                                }).show();
                            }
                        } else {
                            showMsg("请选择项目");
                        }
                        break;
                    case 2:
                        if (selectIdList != null && selectIdList.size() > 0) {
                            DialogHelper.createLabel(CatalogActivity.this, 0, "", new DialogHelper.OnThetagListener() {
                                final static String TAG = "ddd";

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onThetag(String day, String frequency, String logo, String name, String relationsamplecode) {
                                    // 生成标签
                                    if (frequency.length() == 0) {
                                        showMsg("请输入采样频次");
                                    } else if (logo.length() == 0) {
                                        showMsg("请输入采样标识");
                                    } else if (name.length() == 0) {
                                        showMsg("请输入数量");
                                    } else {
                                        listToIdsString();
                                        // Rows that already carry a test value cannot produce
                                        // labels; the flag is worked out from the rows checked now.
                                        isTestresultval = false;
                                        for (int i = 0; i < adapter.getItemCount(); i++) {
                                            TagItemListResp.DataBean row = adapter.getItem(i);
                                            if (row != null && adapter.isItemChecked(row.getId()) && !TextUtils.isEmpty(row.getTestresultval())) {
                                                isTestresultval = true;
                                            }
                                        }
                                        if (!isTestresultval) {
                                            // A non-empty selection can still give an empty
                                            // string, for example when entries lack their _id, and
                                            // then nothing is sent.
                                            if (!TextUtils.isEmpty(ids)) {
                                                Log.i(TAG, "onThetag: " + ids);
                                                mPresenter.insert(testtaskid, pointId, day, frequency, logo, ids, name);
                                            }
                                        } else {
                                            showMsg("含检测值项目不能生成标签");
                                        }
                                    }
                                }
                            }).show();
                        } else {
                            showMsg("请选择项目");
                        }
                        break;
                    case 3:
                        if (selectIdList != null && selectIdList.size() > 0) {
                            // The ids string is built before the camera opens because
                            // onActivityResult sends it after the scan returns.
                            listToIdsString();
                            toScanCode();
                        } else {
                            showMsg("请选择项目");
                        }
                        break;
                }
            }
        });
        fab.setFloatType(1, CustomFloatButton.Type_Bitmap, 4);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(CatalogActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter reports a value typed into a row; an empty value only shows a toast, and any
        // other value is saved through insertTestVal.
        adapter = new CatalogAdapter(new CatalogAdapter.OnCatalogListener() {
            @Override
            public void OnCatalog(String id, String value) {
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showShort("请输入检测值");
                } else {// 输入检测值后提交
                    mPresenter.insertTestVal(id, value);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // A tap toggles the row's checked state in the adapter map and keeps selectIdList in step.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TagItemListResp.DataBean dataBean = adapter.getItem(position);
                // Unchecking removes the matching selection entry, compared by row id without a
                // template and by test item code with one.
                if (adapter.isItemChecked(dataBean.getId())) {
                    adapter.setItemChecked(dataBean.getId(), false);
                    if (selectIdList != null && selectIdList.size() > 0) {
                        if (TextUtils.isEmpty(isTemplate)) {
                            for (int i = 0; i < selectIdList.size(); i++) {
                                if (selectIdList.get(i).get_id().equals(dataBean.getId())) {
                                    selectIdList.remove(i);
                                }
                            }
                        } else {
                            for (int i = 0; i < selectIdList.size(); i++) {
                                if (selectIdList.get(i).getCode().equals(dataBean.getTestitemcode())) {
                                    selectIdList.remove(i);
                                }
                            }
                        }
                    }
                } else {
                    // Checking stores a new entry that holds both the row id and its test item
                    // code, so it can be matched in either mode.
                    adapter.setItemChecked(dataBean.getId(), true);
                    itemsBean mItemsBean = new itemsBean();
                    mItemsBean.set_id(dataBean.getId());
                    mItemsBean.setCode(dataBean.getTestitemcode());
                    // A checked row with a test value raises the flag here; the label action works
                    // the flag out again from the rows that are still checked.
                    if (!TextUtils.isEmpty(dataBean.getTestresultval())){
                        isTestresultval = true;
                    }
                    selectMap.put(dataBean.getId(), mItemsBean);
                    selectIdList.add(selectMap.get(dataBean.getId()));
                }
                // Redraws only this row, so convert re-reads its checked state from the adapter
                // map.
                adapter.notifyItemChanged(position);
            }
        });
    }

    private static final int CODE_REQUEST_PERMISSION = 4;
    /**
     * Request code for the scanner, matched in onActivityResult.
     */
    private static final int REQUEST_SCAN_CODE_CODE = 204;

    /**
     * Asks for the camera permission and opens the scanner only once it is granted; the scanned
     * text comes back in onActivityResult.
     */
    private void toScanCode() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        PermissionUtils.requestPermissions(CatalogActivity.this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CaptureActivity.show(CatalogActivity.this, 1, REQUEST_SCAN_CODE_CODE);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("没有相机权限~");
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // The ids string is always set here, empty when nothing is checked, so the length
                // check below cannot meet null.
                listToIdsString();
                if (ids.length() == 0) {
                    showMsg("请选择项目");
                } else {
                    if (!TextUtils.isEmpty(isTemplate)) {
                        // A template of "YES" goes on to name a combination. Any other template
                        // posts the selection in an AddLabelEvent and closes the screen. Without a
                        // template, the label dialog is prefilled with frequencyno and pointflag
                        // and the result is sent through tagEdit.
                        if (isTemplate.equals("YES")) {// 添加采样明细待测项目-模板  提交
                            Navigator.getInstance().toEditCombinationName(ids, "", "");
                        } else {
                            AddLabelEvent event = new AddLabelEvent();
                            event.setData(selectIdList);
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    } else { // 方案阶段-采样点方案   采样频次  采样标识  修改
                        DialogHelper.editLabel(this, frequencyno, pointflag, new DialogHelper.OnEdittagListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onThetag(String frequency, String logo) {
                                mPresenter.tagEdit(_id, ids, frequency, logo);
                            }
                        }).show();
                    }
                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_catalog);
    }

    @Override
    public String getTvToolBarRight() {
        return "修改";
    }

    /**
     * Rows arrive from the presenter as a raw list and each is cast to TagItemListResp.DataBean.
     */
    @Override
    public void setData(List datas) {
        /**
         * 重新赋值Id
         */
        if (!TextUtils.isEmpty(isTemplate)) {
            // In template mode the selection entries may carry only a code. Each loaded row whose
            // test item code matches copies its row id into _id, so the adapter can tick it by id.
            // For example, a selected code "A1" and a row with id "r7" and code "A1" give the
            // entry _id "r7", and row r7 is shown checked.
            for (int i = 0; i < datas.size(); i++) {
                TagItemListResp.DataBean dataBean = (TagItemListResp.DataBean) datas.get(i);
                for (int j = 0; j < selectIdList.size(); j++) {
                    if (dataBean.getTestitemcode().equals(selectIdList.get(j).getCode())) {
                        selectIdList.get(j).set_id(dataBean.getId());
                        Log.i(TAG, "setData:========= " + selectIdList.get(j).get_id());
                    }
                }
            }
        }
        // The checked map is filled before the rows are shown, because convert looks up every row
        // id in that map.
        adapter.setData(datas, selectIdList);
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        // Rows from the next page get the same code-to-id remapping as setData, and their checked
        // states are added to the adapter map before the rows are appended.
        if (!TextUtils.isEmpty(isTemplate)) {
            for (int i = 0; i < datas.size(); i++) {
                TagItemListResp.DataBean dataBean = (TagItemListResp.DataBean) datas.get(i);
                for (int j = 0; j < selectIdList.size(); j++) {
                    if (dataBean.getTestitemcode().equals(selectIdList.get(j).getCode())) {
                        selectIdList.get(j).set_id(dataBean.getId());
                    }
                }
            }
        }
        adapter.setData(datas, selectIdList);

        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // The layout may already be gone when a late result arrives, hence the null checks here
        // and in loadFinish.
        if (mRefreshLayout != null)
            mRefreshLayout.setLoadmoreFinished(noMore);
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
        // Retrying from the offline or error view reloads the list from its first page through the
        // presenter.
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
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPointEvent(AddPointEvent event) {
        // Items chosen in the picker arrive here. Their codes are joined and sent to be added to
        // this point.
        selectList = event.getData();
        listToString();//将list转换为codes，便于网络请求
        mPresenter.insertItem(pointId, itemcodes, selectList);
    }

    /**
     * Joins the codes with commas and no trailing comma; for example, codes A, B and C give
     * "A,B,C". A null or empty list gives "".
     */
    private void listToString() {
        if (selectList != null && selectList.size() > 0) {
            StringBuilder sbCodes = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                if (i < selectList.size() - 1) {
                    sbCodes.append(selectList.get(i).getCode() + ",");
                } else {
                    sbCodes.append(selectList.get(i).getCode());
                }
            }
            itemcodes = sbCodes.toString();
        } else {
            itemcodes = "";
        }
    }

    /**
     * Joins with commas the _id values when isTemplate is empty and the codes otherwise; for
     * example, _id values x and y give "x,y". A null or empty selection gives "".
     */
    private void listToIdsString() {
        if (selectIdList != null && selectIdList.size() > 0) {
            StringBuilder sbIds = new StringBuilder();
            if (TextUtils.isEmpty(isTemplate)) {
                for (int i = 0; i < selectIdList.size(); i++) {
                    if (i < selectIdList.size() - 1) {
                        sbIds.append(selectIdList.get(i).get_id() + ",");
                    } else {
                        sbIds.append(selectIdList.get(i).get_id());
                    }
                }
            } else {
                for (int i = 0; i < selectIdList.size(); i++) {
                    if (i < selectIdList.size() - 1) {
                        sbIds.append(selectIdList.get(i).getCode() + ",");
                    } else {
                        sbIds.append(selectIdList.get(i).getCode());
                    }
                }
            }
            ids = sbIds.toString();
        } else {
            ids = "";
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE_CODE:
                if (resultCode == RESULT_OK) {
                    // The scanner returns its text under "codedContent"; empty text opens no
                    // dialog.
                    String code = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(code)) {
                        DialogHelper.createLabel(this, 0, "", new DialogHelper.OnThetagListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onThetag(String day, String frequency, String logo, String name, String relationsamplecode) {
                                // 生成标签
                                if (frequency.length() == 0) {
                                    showMsg("请输入采样频次");
                                } else if (name.length() == 0) {
                                    showMsg("请输入数量");
                                } else {
                                    // The ids string used here is the one built when the scan was
                                    // started.
                                    mPresenter.relation(testtaskid, pointId, day, frequency, logo, code, ids, name);
                                }
                            }
                        }).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Contract callback that empties the selection, so rows handed over afterwards by setData are
     * all drawn unchecked.
     */
    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh: ");
        selectIdList.clear();
    }

    /**
     * Keeps the new frequency and identifier so the next edit dialog opens prefilled with them.
     */
    @Override
    public void editLabel(String frequencyno, String pointflag) {
        this.frequencyno = frequencyno;
        this.pointflag = pointflag;
    }

    @Override
    public void editPoint(String msg) {
        // 修改采样点位后，是否同步
        DialogHelper.createConfirm(CatalogActivity.this, msg, new DialogHelper.OnConfirmlistener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAccept() {
                // Sends the task and point beans received from the intent to pointDetail.
                mPresenter.pointDetail(taskListDataBean, dataBean);
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointEvent(PointEvent event) {
        // 修改完待选项目后重新加载页面数据
        selectIdList.clear();
        mPresenter.refresh();
    }

    /**
     * Any BaseEvent delivered while this screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        finish();
    }


}
