/*
 * Lets the user pick a company from a paged, searchable customer list and hands the choice back
 * through EventBus. Pull-to-refresh, load-more, the Enter key in the search box and clearing the
 * search box all call into ChooseCompanyPresenter. The presenter fetches pages and calls back into
 * the list methods here: setData, addData, setNoMore, loadFinish and the stateful view switches.
 * Tapping a row posts a ChooseCompanEvent with the company's name, address, contact and phone,
 * then closes the screen.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.CustomerListResp;
import cn.evbetro.app.event.ChooseCompanEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.view.EditText_Clear;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/taskdetail/choosecompany",extras = 111)
public class ChooseCompanyActivity extends BaseBackActivity<ChooseCompanyPresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View {
    @BindView(R.id.et_search)
    EditText_Clear etSearch;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private ChooseCompanAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_choosecompany;
    }

    @Override
    public void initData() {
        // The model must be in place before initView, because autoRefresh there starts the first
        // page load.
        mPresenter.setChooseCompanyModel(new ChooseCompanModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Starts the first load by triggering onRefresh, which calls the presenter's refresh.
        mRefreshLayout.autoRefresh();
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press runs one search; returning
                // false lets the edit text still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    KeyboardUtils.hideSoftInput(ChooseCompanyActivity.this);
                    ChooseCompanyActivity.this.search();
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
                String searchContext = etSearch.getText().toString().trim();
                // When the box becomes empty, the keyword filter is cleared and page 1 reloaded,
                // so clearing the search restores the full list without pressing Enter.
                if (TextUtils.isEmpty(searchContext)) {
                    mPresenter.setKeywords("");
                    mPresenter.refresh();
                }
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//设置为一个线性布局方式，从上往下逐个排列，而 VERTICAL就表示竖直方向，HORIZONTAL 是水平方向排列。倒数第二个参数表示是否在布局中反向排列。
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseCompanAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The selected row's fields are posted on the default EventBus and the screen then closes;
        // a null item leaves the screen open.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerListResp.DataBean item = (CustomerListResp.DataBean) adapter.getItem(position);
                if (item != null) {
                    ChooseCompanEvent companyEvent = new ChooseCompanEvent();
                    companyEvent.setCompanyName(item.getName());
                    companyEvent.setCompanydAdress(item.getAddress());
                    companyEvent.setCompanydContact(item.getContacts());
                    companyEvent.setCompanydPhone(item.getPhone());
                    EventBus.getDefault().post(companyEvent);
                    finish();
                }
            }
        });
    }



    /**
     * Enter with an empty box only shows a prompt; otherwise the trimmed text becomes the keyword
     * and the list reloads from page 1.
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

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_choose_company);
    }

    @Override
    public void setData(List datas) {
        // Replaces the whole list; the presenter uses it for page 1, while addData appends later
        // pages.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // noMore true stops further load-more requests until a later response sets it false again.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        // Ends both the refresh and the load-more indicators, since the same call closes whichever
        // one started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // Both the offline and the error views retry by reloading from page 1, not the page that
        // failed.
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

}
