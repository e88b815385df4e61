/*
 * Shows one device's details and its paged history of receives and returns. initData reads the
 * device bean passed in the intent under "dataBean" and gives the presenter its model and the
 * device id. initView sets up the list and pull-to-refresh, starts an automatic refresh and fills
 * the header fields from the bean. Pull and load-more gestures call the presenter's refresh and
 * loadmore, and the presenter answers through setData, addData, setNoMore and loadFinish. The
 * empty, error, loading and content view callbacks do nothing here.
 */
package cn.evbetro.app.modules.main.device.details;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.FullyLinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/device/details",extras = 111)
public class DeviceDetailsActivity extends BaseBackActivity<DeviceDetailsPresenter> implements OnRefreshListener, OnLoadmoreListener, RefreshListContract.View{

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_number)
    TextView tvDeviceNumber;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_device_is_stock)
    TextView tvDeviceIsStock;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private DeviceDetailsAdapter adapter;
    private DeviceListResp.DataBean dataBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_details;
    }

    @Override
    public void initData() {
        // The bean may be absent. In that case no device id is set and the header fields keep
        // their layout text.
        dataBean = (DeviceListResp.DataBean) getIntent().getSerializableExtra("dataBean");
        // The model must be in place before initView's autoRefresh leads to the presenter's
        // refresh and its first use of the model.
        mPresenter.setDeviceDetailsModel(new DeviceDetailsModel());
        if (dataBean != null){
            mPresenter.setDeviceId(dataBean.getId());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // autoRefresh plays the refresh animation and fires onRefresh, which loads page one
        // through the presenter.
        mRefreshLayout.autoRefresh();
        if (dataBean != null){
            tvDeviceName.setText(getString(R.string.text_device_name,dataBean.getDevicename()));
            tvDeviceNumber.setText(getString(R.string.text_device_number,dataBean.getDevicecode()));
            tvDeviceType.setText(getString(R.string.text_device_type,dataBean.getSpecification()));
            // Html.fromHtml renders the font tag, so only the inserted status value is coloured,
            // while the string resource supplies the label around it.
            tvDeviceStatus.setText(Html.fromHtml(getString(R.string.text_device_status,"<font color='#fa4157'>" + dataBean.getDevicestatustxt() + "</font>")));
            tvDeviceIsStock.setText(Html.fromHtml(getString(R.string.text_is_stock,"<font color='#00c272'>" + StringUtil.isStock(dataBean.getStatus()) + "</font>")));
            tvRemark.setText(dataBean.getRemark());
        }
    }

    private void initRecyclerView() {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DeviceDetailsAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        // The adapter shows this view whenever it holds no rows. Because showEmptyView is empty in
        // this activity, this view is what a device with no records displays.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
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
        return getString(R.string.text_device_details);
    }

    /**
     * Receives the raw list of split record rows built by the presenter. setNewData replaces all
     * rows, and addData appends a later page.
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
        // With noMore true, setLoadmoreFinished stops further load-more gestures; false turns them
        // back on after a refresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Both are finished because the same callback ends either a refresh or a load more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showContentView() {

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
