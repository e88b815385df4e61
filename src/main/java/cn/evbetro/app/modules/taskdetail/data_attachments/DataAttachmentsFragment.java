/*
 * Shows a task's attachments in a pull-to-refresh list and opens the tapped file. newInstance
 * stores the task and company ids in the arguments, and initData reads them back and hands them,
 * with a new model, to the presenter. initView builds the list and starts an automatic refresh,
 * which goes through onRefresh to the presenter. The presenter answers through setData, the
 * state-view methods and loadFinish. Retry buttons on the offline and error views call the
 * presenter's refresh again.
 */
package cn.evbetro.app.modules.taskdetail.data_attachments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TaskFileListResp;
import cn.evbetro.app.modules.base.BaseFragment;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DataAttachmentsFragment extends BaseFragment<DataAttachmentsPresenter> implements OnRefreshListener, OnLoadmoreListener,DataAttachmentsContract.View{
    private static final String TASK_ID = "taskId";
    private static final String COMPANYID = "companId";
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DataAttachmentsAdapter adapter;
    /**
     * Both stay null when the fragment has no arguments, and are then passed to the presenter as
     * null.
     */
    private String taskId,companId;

    public static DataAttachmentsFragment newInstance(String taskId, String companId) {
        Bundle args = new Bundle();
        args.putString(TASK_ID,taskId);
        args.putString(COMPANYID,companId);
        DataAttachmentsFragment fragment = new DataAttachmentsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_data_attachments;
    }

    @Override
    public void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            taskId=bundle.getString(TASK_ID);
            companId=bundle.getString(COMPANYID);
        }
        // The model and both ids must be set before the first refresh, since the presenter's
        // getData calls the model with these ids.
        mPresenter.setDataAttachmentsModel(new DataAttachmentsModel());
        mPresenter.setOrderid(taskId);
        mPresenter.setCustomerid(companId);

    }

    @Override
    public void initView(Bundle savedInstanceState,View view) {
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        // Only the refresh listener is registered here and load-more is switched off, so the list
        // is filled by refreshes alone.
        mRefreshLayout.setEnableLoadmore(false);
        // autoRefresh triggers onRefresh, which starts the first fetch through the presenter.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DataAttachmentsAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskFileListResp.DataBean dataBean= (TaskFileListResp.DataBean) adapter.getItem(position);
                if (dataBean!=null) {
                    // The stored "ftpurl" prefix is joined with the item's relative file path to
                    // form the download address. With no stored prefix the user is asked to log in
                    // again instead.
                    if (SPUtils.getInstance().getString("ftpurl").length()>0) {
                        // These five type spellings open the photo viewer with a one-element URL
                        // array at index 0. Every other type goes to the document preview screen
                        // with its URL, type and name.
                        if (dataBean.getFileType().equals("png") || dataBean.getFileType().equals("jpg") || dataBean.getFileType().equals("JPG") || dataBean.getFileType().equals("PNG") || dataBean.getFileType().equals("jpeg")) {
                            Navigator.getInstance().toPhotoView(new String[]{SPUtils.getInstance().getString("ftpurl") + dataBean.getFilePath()}, 0);
                        } else {
                            Navigator.getInstance().toPreviewDocument(SPUtils.getInstance().getString("ftpurl") + dataBean.getFilePath(), dataBean.getFileType(), dataBean.getFileName());
                        }
                    }else {
                        showMsg("请重新登录，再重试");
                    }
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


    @Override
    public void setData(List datas) {
        // Replaces all rows; the presenter calls this on a refresh.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // The layout is checked for null before use, so a call that arrives without a bound layout
        // does nothing.
        if(mRefreshLayout!=null){
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if(mRefreshLayout!=null){
            // Both finish calls run on every response, so whichever indicator is showing stops.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // The offline and error views carry a retry action that calls the presenter's refresh,
        // starting again from the first page.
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
