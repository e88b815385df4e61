/*
 * Lets the user pick inspection items from a paged, searchable list that can be filtered by field
 * type, and hands the picks back to the caller. The picks live in selectList, which is passed to
 * the list adapter so it can mark picked rows, and is passed to the chip grid adapter after each
 * change. Tapping a row toggles its pick, and deleting a chip unchecks the row. The presenter
 * loads pages and drives the refresh layout and state views through the View callbacks. fieldList
 * is requested in initView, and fieldSucceed then builds the type popup; submit posts an
 * AddPointEvent with the list and closes the screen.
 */
package cn.evbetro.app.modules.taskdetail.items;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.ItemListResp;
import cn.evbetro.app.event.AddPointEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.taskdetail.items.adapter.ItemsListAdapter;
import cn.evbetro.app.modules.taskdetail.items.adapter.SelectPointAdapter;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.view.EditText_Clear;
import cn.evbetro.app.view.FullyGridLayoutManager;
import cn.evbetro.app.view.TypePopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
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

/**
 * 功能：选择检测项目
 */
@Route(path = "/taskdetail/items", extras = 111)
public class SelectItemsActivity extends BaseBackActivity<SelectItemsPresenter> implements OnRefreshListener, OnLoadmoreListener, SelectItemsContract.View {
    @BindView(R.id.tv_field_type)
    TextView tvFieldType;
    @BindView(R.id.et_search)
    EditText_Clear etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mSelectRecyclerView;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;

    private TypePopupWindow mTypePopupWindow;
    private SelectPointAdapter selectPointAdapter;
    private ItemsListAdapter itemsListAdapter;

    private int maxSelectNum = 30;

    /**
     * Starts empty but is replaced in initData by the intent's list when one is given; the same
     * object is then handed to both adapters, so every add or remove here changes what they are
     * given.
     */
    private List<itemsBean> selectList = new ArrayList<>();
    /**
     * Keyed by item code; seeded from the incoming list and written on each new selection.
     */
    Map<String, itemsBean> selectMap = new HashMap<>();
    /**
     * Scratch object reused while copying the incoming list into the map.
     */
    itemsBean mItemsBean = new itemsBean();
    private String monitorpointid;


    @Override
    public int bindLayout() {
        return R.layout.activity_select_items;
    }

    @Override
    public void initData() {
        // The caller passes the previously picked items; when none are passed, the else branch
        // below starts an empty list so later add calls work.
        selectList = (ArrayList) getIntent().getSerializableExtra("selectList");
        monitorpointid = getIntent().getStringExtra("id");
        mPresenter.setSelectItemsModel(new SelectItemsModel());
        // An empty id or the marker value isTemplate both leave the presenter's point id unset.
        if (monitorpointid.length() > 0 && !monitorpointid.equals("isTemplate")) {
            mPresenter.setMonitorpointid(monitorpointid);
        }
        if (selectList != null) {
            // Only name and code of each incoming item are copied into the map under its code,
            // while the list keeps the original objects.
            for (int i = 0; i < selectList.size(); i++) {
                mItemsBean = new itemsBean();
                mItemsBean.setName(selectList.get(i).getName());
                mItemsBean.setCode(selectList.get(i).getCode());
                selectMap.put(selectList.get(i).getCode(), mItemsBean);
            }
        } else {
            selectList = new ArrayList<>();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Both adapters are created before the first load, because autoRefresh leads to setData on
        // the list adapter and the click listeners use both adapters.
        initRecyclerView();
        initAdapter();
        mPresenter.fieldList();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.autoRefresh();
        //监听Enter键
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down half of Enter searches, so one press runs one search;
                // returning false lets the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(SelectItemsActivity.this);
                    search();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() { //监听输入框
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box, or leaving only spaces, clears the keyword and reloads
                // everything; non-empty text waits for Enter, so typing does not query on each
                // keystroke.
                String searchContext = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContext)) {
                    mPresenter.setKeywords("");//输入框为空，查询所有数据
                    mPresenter.refresh();
                }
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        String searchContext = etSearch.getText().toString().trim();
        // Enter on an empty box only shows a toast, because afterTextChanged already reloaded the
        // unfiltered list when the box became empty.
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort("输入框为空，请输入");
        } else {
            mPresenter.setKeywords(searchContext);//输入框不为空，根据关键字进行查询
            mPresenter.refresh();
        }
    }

    private void initAdapter() {
        // The chip grid has 6 columns on tablets and 4 on phones; for example, 9 picked items on a
        // phone fill 3 rows of 4, 4 and 1.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, ScreenUtils.isTablet() ? 6 : 4, GridLayoutManager.VERTICAL, false);
        mSelectRecyclerView.setLayoutManager(manager);
        // Deleting a chip only unchecks the matching row by code and redraws the whole list; this
        // callback does not change selectList itself.
        selectPointAdapter = new SelectPointAdapter(new SelectPointAdapter.OnAddLabelClickListener() {
            @Override
            public void onDelLabelClick(itemsBean item) {
                itemsListAdapter.setItemChecked(item.getCode(), false);
                itemsListAdapter.notifyDataSetChanged();
            }
        });
        mSelectRecyclerView.setAdapter(selectPointAdapter);
        selectPointAdapter.setNewData(selectList);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        itemsListAdapter = new ItemsListAdapter();
        itemsListAdapter.bindToRecyclerView(recyclerview);
        itemsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are matched to picks by getCodeX, the same code that chips and selectList
                // entries hold.
                ItemListResp.DataBean dataBean = (ItemListResp.DataBean) adapter.getItem(position);
                if (itemsListAdapter.isItemChecked(dataBean.getCodeX())) {//如果是选中的
                    itemsListAdapter.setItemChecked(dataBean.getCodeX(), false);//调用方法设置item的check状态 默认未选中
                    // 并在列表中删除此项
                    if (selectList != null && selectList.size() > 0) {
                        // Looks through the picks for entries whose code equals the tapped row's
                        // code and removes them.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getCode().equals(dataBean.getCodeX())) {
                                selectList.remove(i);
                            }
                        }
                    }
                } else {
                    itemsListAdapter.setItemChecked(dataBean.getCodeX(), true);
                    // A new itemsBean holds the row's code, name and id; putting it in the map
                    // first and reading it back means a re-pick replaces the older map entry for
                    // that code.
                    itemsBean selected = new itemsBean();
                    selected.setCode(dataBean.getCodeX());
                    selected.setName(dataBean.getName());
                    selected.set_id(dataBean.getId());
                    //将点位的对象以键值对应的形式添加到map中
                    selectMap.put(dataBean.getCodeX(), selected);
                    //将选中的点位添加到选中的列表中
                    selectList.add(selectMap.get(dataBean.getCodeX()));
                }
                // Only the tapped row is redrawn, then the chip grid is given the updated list.
                itemsListAdapter.notifyItemChanged(position);//改变的item中刷新列表
                selectPointAdapter.setNewData(selectList);
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @OnClick(R.id.tv_field_type)
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_field_type:
                //获取领域类型
                if (mTypePopupWindow != null) {
                    mTypePopupWindow.showPopupWindow(tvFieldType);
                }
                break;
            case R.id.tv_toolbar_right:
                // Submit with nothing picked does nothing and keeps the screen open; otherwise the
                // list is posted on EventBus for the caller and the screen closes.
                if (selectList != null && selectList.size() > 0) {
                    AddPointEvent event = new AddPointEvent();
                    event.setData(selectList);
                    EventBus.getDefault().post(event);
                    finish();
                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_select_items);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_submit);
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
    public void setData(List data) {
        // The adapter gets the picks before the rows so already-picked rows can show as checked; a
        // fresh page replaces all rows.
        itemsListAdapter.setData(data, selectList);
        itemsListAdapter.setNewData(data);
    }

    @Override
    public void addData(List data) {
        if (data != null) {
            // A load-more page is appended after the same marking step, and a null page is
            // ignored.
            itemsListAdapter.setData(data, selectList);
            itemsListAdapter.addData(data);
        }
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (refreshLayout != null) {
            // Passing true stops further load-more requests, and the null check makes this a no-op
            // when the layout is not bound.
            refreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            // Both are finished because the same callback ends either a pull-to-refresh or a
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The retry action in the offline view, like the one in the error view, just calls refresh
        // on the presenter.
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
    public void fieldSucceed() {
        //检测类型
        mTypePopupWindow = new TypePopupWindow(this, new TypePopupWindow.OnTypeListener() {
            @Override
            public void OnType(TypeBean typeBean) {
                mPresenter.setFieldCode(typeBean.getCode());
                tvFieldType.setText(typeBean.getName());
                mPresenter.refresh();
            }
        });
    }
}
