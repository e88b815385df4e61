/*
 * Shows a device list that can be narrowed by a keyword search and two radio-group filters, one
 * for stock and one for normal status. Each input stores its value on the presenter and then calls
 * refresh. Pull-to-refresh and load-more are forwarded to the presenter as well. Results come back
 * through the RefreshListContract.View callbacks: setData replaces the rows, addData appends them,
 * setNoMore and loadFinish drive the refresh layout, and the show methods switch the stateful
 * layout. Row taps go to the detail or settings screens through Navigator, and any DeviceEvent on
 * the bus triggers a reload.
 */
package cn.evbetro.app.modules.main.device.query;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.event.DeviceEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.main.device.DeviceManageModel;
import cn.evbetro.app.modules.main.device.DeviceManagePresenter;
import cn.evbetro.app.view.EditText_Clear;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceQueryFragment extends BaseFragment<DeviceManagePresenter>
        implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View {

    /**
     * Bundle key that newInstance writes and initData reads for the type argument.
     */
    private static final String TYPE = "type";

    @BindView(R.id.et_search)
    EditText_Clear etSearch;
    @BindView(R.id.rg_stock)
    RadioGroup rgStock;
    @BindView(R.id.rb_in_stock)
    RadioButton rbInStock;
    @BindView(R.id.rb_no_stock)
    RadioButton rbNoStock;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rg_normal)
    RadioGroup rgNormal;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_anomaly)
    RadioButton rbAnomaly;
    @BindView(R.id.rb_all_normal)
    RadioButton rbAllNormal;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;


    private DeviceQueryAdapter adapter;
    private String type;

    /**
     * Passes type through the fragment arguments rather than a constructor, so Android keeps it
     * when it recreates the fragment.
     */
    public static DeviceQueryFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString(TYPE, type);
        DeviceQueryFragment fragment = new DeviceQueryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_device_query;
    }

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        // Arguments are absent if the fragment was created without newInstance, and type then
        // stays null.
        if (arguments != null) {
            type = arguments.getString(TYPE);
        }

        mPresenter.setDeviceManageModel(new DeviceManageModel());

        // Both filters start at "0", the same value the two "all" radio buttons send later.
        mPresenter.setStatus("0");
        mPresenter.setUseStatus("0");

        // Registers for DeviceEvent. The matching unregister is in onDestroy, so the fragment
        // stays on the bus until it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        initRecyclerView();

        // The fragment acts as both the refresh and the load-more listener, and each callback goes
        // straight to the presenter.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        //进入界面刷新
        mRefreshLayout.autoRefresh();

        //键盘监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key's down event triggers a search, so one key press searches
                // once instead of twice (down and up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(getActivity());

                    //点击搜索进行刷新数据
                    search();
                }
                // Returning false leaves the key event unconsumed, so the text field still handles
                // it as usual.
                return false;
            }
        });

        //输入框内容改变时进行监测
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //内容为空时刷新数据
                String searchContext = etSearch.getText().toString().trim();
                // Because of the trim, a field holding only spaces counts as empty. This fires on
                // every edit that leaves the field blank, such as deleting the last character, and
                // reloads without a keyword without needing ENTER.
                if (TextUtils.isEmpty(searchContext)) {
                    //设置请求参数关键字为空
                    mPresenter.setKeywords("");
                    mPresenter.refresh();
                }
            }
        });

        /*设备是否在库*/
        rgStock.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each stock choice stores a use-status value on the presenter. An unmatched id
                // keeps the previous value but still triggers the refresh below.
                switch (checkedId) {
                    case R.id.rb_in_stock:
                        //在库
                        mPresenter.setUseStatus("1000");
                        break;
                    case R.id.rb_no_stock:
                        //不在库
                        mPresenter.setUseStatus("-1000");
                        break;
                    case R.id.rb_all:
                        //全部
                        mPresenter.setUseStatus("0");
                        break;
                    default:
                        break;
                }
                //根据选择刷新数据
                mPresenter.refresh();
            }
        });

        /*设备是否正常*/
        rgNormal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Same pattern as the stock group, but the value is stored as the presenter's
                // status rather than its use-status.
                switch (checkedId) {
                    case R.id.rb_normal:
                        //正常
                        mPresenter.setStatus("1000");
                        break;
                    case R.id.rb_anomaly:
                        //异常
                        mPresenter.setStatus("-1000");
                        break;
                    case R.id.rb_all_normal:
                        //全部
                        mPresenter.setStatus("0");
                        break;
                    default:
                        break;
                }
                //根据选择刷新数据
                mPresenter.refresh();
            }
        });
    }

    /**
     * 点击搜索进行刷新数据
     */
    private void search() {
        // Unlike the text watcher, an empty query here only shows a toast and leaves the stored
        // keyword and the list unchanged.
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort("输入框为空，请输入");
            return;
        }

        //设置请求参数关键字
        mPresenter.setKeywords(searchContext);
        mPresenter.refresh();
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //创建适配器
        adapter = new DeviceQueryAdapter();
        // bindToRecyclerView also attaches the adapter to the list view, so no separate setAdapter
        // call is made.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);


        //设置Item点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and navigation is
                // skipped in that case.
                DeviceListResp.DataBean dataBean = (DeviceListResp.DataBean) adapter.getItem(position);
                if (dataBean != null) {
                    Navigator.getInstance().toDeviceDetails(dataBean);
                }
            }
        });

        //设置子View的点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceListResp.DataBean dataBean = (DeviceListResp.DataBean) adapter.getItem(position);
                // These ids are the two buttons registered with addOnClickListener in
                // DeviceQueryAdapter.convert. Any other child id is ignored.
                switch (view.getId()) {
                    case R.id.ibtn_details:
                        Navigator.getInstance().toDeviceDetails(dataBean);
                        break;
                    // The settings screen receives the record's id, name, code, status and remark
                    // as separate values, whereas the details screen gets the whole record.
                    case R.id.ibtn_setting:
                        //跳转设备设置功能
                        Navigator.getInstance().toDeviceSet(dataBean.getId(),
                                dataBean.getDevicename(),
                                dataBean.getDevicecode(),
                                dataBean.getDevicestatus(),
                                dataBean.getRemark());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * setData replaces the rows after a refresh, while addData appends a page after a load-more.
     * The caller chooses which one to call.
     */
    @Override
    public void setData(List datas) {
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // The null check keeps a late callback from failing when the bound refresh layout is
        // absent.
        if (mRefreshLayout != null) {
            // Passing true stops further load-more until it is called again with false.
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Both finish calls are made because this callback does not say whether a refresh or a
            // load-more has ended.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The offline and error states both offer a retry that reloads through the presenter's
        // refresh, keeping the current filters.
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

    /**
     * 订阅 Event 事件,更新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceEvent(DeviceEvent event) {
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        // This unregister balances the register in initData. Without it, the bus would keep
        // holding this fragment after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
