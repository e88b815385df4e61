/*
 * Shows one team-leader list inside a refresh layout and acts as the view for TeamLeaderPresenter.
 * Its tag and type come from fragment arguments. The tag picks the adapter's row mode and whether
 * the search bar is shown, and a non-empty type is handed to the presenter. Pull-to-refresh,
 * load-more, search, retry buttons and AddCarEvent broadcasts all lead to presenter refresh or
 * loadmore. The presenter calls back through the contract methods to fill the adapter and switch
 * between loading, empty, error and content states.
 */
package cn.evbetro.app.modules.main.team_leader;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexLeaderResp;
import cn.evbetro.app.event.AddCarEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.view.EditText_Clear;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamLeaderChildFragment extends BaseFragment<TeamLeaderPresenter> implements  OnRefreshListener, OnLoadmoreListener, TeamLeaderContract.View {

    private static final String TAG = "tag";
    private static final String TYPE = "type";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.et_search)
    EditText_Clear etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private TeamLeaderAdapter adapter;
    private int tag;
    private List<itemsBean> selectList = new ArrayList<>();
    private String type;

    /**
     * Stores the tag and type in the arguments Bundle, so they can be read back from getArguments.
     */
    public static TeamLeaderChildFragment newInstance(int tag, String type) {
        Bundle args = new Bundle();
        args.putInt(TAG, tag);
        args.putString(TYPE, type);
        TeamLeaderChildFragment fragment = new TeamLeaderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_team_leader;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tag = arguments.getInt(TAG);
            type = arguments.getString(TYPE);
        }
        // Registered here and unregistered in onDestroy, so AddCarEvent reloads the list while the
        // fragment exists.
        EventBus.getDefault().register(this);
        // An empty type is not passed on, so the presenter sends no type parameter for such a
        // page.
        if (!TextUtils.isEmpty(type)) {
            mPresenter.setType(type);
        }

        // Tag 1 hides the search bar and tag 2 shows it; other values leave the layout's default.
        if (tag == 1) {
            llSearch.setVisibility(View.GONE);
        } else if (tag == 2) {
            llSearch.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Starts the first load through onRefresh, which calls presenter refresh and so requests
        // page 1.
        mRefreshLayout.autoRefresh();
    }


    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter takes tag as it is when this runs, and keeps that row mode for its lifetime.
        adapter = new TeamLeaderAdapter(tag);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position outside the data, which skips navigation.
                IndexLeaderResp.DataBean item = (IndexLeaderResp.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_add:
                        if (item != null) {
                            Navigator.getInstance().toAddCar(item.getGroupid(), item.getStarttime());
                        }
                        break;
                    // Both buttons open the same add-car screen with the group id and start time.
                    case R.id.btn_edit_car:
                        //更换车辆
                        if (item != null) {
                            Navigator.getInstance().toAddCar(item.getGroupid(), item.getStarttime());
                        }
                        break;
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(getActivity());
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
                // A box left blank after trimming clears the keywords and reloads from page 1.
                // This happens on every such edit, for example after deleting the last character.
                String searchContext = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchContext)) {
                    mPresenter.setKeywords("");
                    mPresenter.refresh();
                }
            }
        });
    }

    /**
     * Keywords must be stored before refresh, because getData reads them when building the
     * request. Blank input only shows a toast and sends no request.
     */
    private void search() {
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort("输入框为空，请输入");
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

    /**
     * 数据
     */
    @Override
    public void setData(List datas) {
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    /**
     * mRefreshLayout是否可以加载更多
     *
     * @param noMore
     */
    @Override
    public void setNoMore(boolean noMore) {
        // The null check covers the case where the refresh layout is not bound when the presenter
        // calls back.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    /**
     * 加载完成
     */
    @Override
    public void loadFinish() {
        // Both are finished because one callback ends either a refresh or a loadmore request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 无网络
     */
    @Override
    public void showNoNetworkView() {
        // Both retry handlers reload from page 1, not from the page that failed.
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
    }

    /**
     * 空界面
     */
    @Override
    public void showEmptyView() {
        mStatefulLayout.showEmpty("暂无数据");
    }

    /**
     * 错误界面
     */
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

    /**
     * Runs on the main thread, and any AddCarEvent reloads this list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCarEvent(AddCarEvent event) {
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setDate(String date) {
        // Forwards the date that the presenter reads from each non-empty response.
        adapter.setDate(date);
    }
}
