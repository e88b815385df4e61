/*
 * Shows the test items of one sample as a pull-to-refresh list in which each row takes a typed
 * value. The point id and sample code from the launching intent are handed to EditSamplePresenter.
 * Every load goes through the presenter's refresh, whether it starts from the refresh layout or
 * from the retry click on the error or offline view. The presenter then calls back into setData,
 * the state views and loadFinish. Pressing Enter in a row's input box sends that value through the
 * adapter's callback to insertTestVal.
 */
package cn.evbetro.app.modules.taskdetail.editsample;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.RefreshListContract;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/editsample/editsample", extras = 111)
public class EditSampleActivity extends BaseBackActivity<EditSamplePresenter> implements OnRefreshListener, RefreshListContract.View, EditSampleContract.View {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    //自定义空白view,及加载失败，加载中的状态的view
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;

    private EditSampleAdapter adapter;
    private String pointId;
    private String samplecode;



    @Override
    public int bindLayout() {
        return R.layout.editsampleactivity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {

        // The extra "id" becomes the point id and "editsample" the sample code. The presenter
        // reads both when it builds each request, so they must be set before the first refresh.
        pointId = getIntent().getStringExtra("id");
        samplecode = getIntent().getStringExtra("editsample");
        mPresenter.setPointId(pointId);
        mPresenter.setSamplecode(samplecode);

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        //软键盘弹出时调整布局大小


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh(RefreshLayout) at the bottom of this class, which is how the
        // first load starts.
        mRefreshLayout.autoRefresh();


    }

    /**
     * 初始化Recyclerview
     */
    private void initRecyclerView(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //监听adapter 点击回调
        adapter = new EditSampleAdapter(new EditSampleAdapter.OnCatalogListener() {

            @Override
            public void OnCatalog(String id, String value) {
                // An empty value only raises a toast and sends nothing. The adapter has already
                // trimmed the text, so input made only of spaces also lands here.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showShort("请输入检测值");
                } else {
                    mPresenter.insertTestVal(id,value);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "编辑样品";
    }

    @Override
    public void setData(List datas) {
        // setNewData replaces every row, while addData below appends. The presenter picks one by
        // whether the load was a refresh.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }


    @Override
    public void setNoMore(boolean noMore) {
        // Guards against the bound view being null when the presenter calls back.
        if (mRefreshLayout!=null){
            // Passing true tells the layout there is nothing more to load. The presenter passes
            // true whenever a page holds fewer than 15 items.
            mRefreshLayout.setLoadmoreFinished(noMore);

        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout!=null){
            // Both are finished because this one callback ends either a refresh or a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The retry click reruns the same refresh as pulling down, so the point id and sample code
        // set in initData are reused.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }
}
