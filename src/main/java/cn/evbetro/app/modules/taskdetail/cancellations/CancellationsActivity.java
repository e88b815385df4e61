/*
 * Screen for withdrawing a task. It reads the task from the Serializable extra dataBean and loads
 * pages of grouped reasons through CancellationsPresenter into a CancelAdapter. The user picks an
 * operation type from two tags and builds a remark from typed text plus tapped reasons; each
 * tapped reason is appended to the remark, and its group heading is saved in quickqueryStr. The
 * toolbar's right button checks that a type and a remark exist, then shows a confirmation whose
 * text depends on the type; on accept it sends the task id, type, heading and remark to the
 * presenter. Refresh, load-more and the retry buttons all call back into the presenter, which then
 * drives the View methods here.
 */
package cn.evbetro.app.modules.taskdetail.cancellations;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.DialogHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

@Route(path = "/taskdetail/cancellations", extras = 111)
public class CancellationsActivity extends BaseBackActivity<CancellationsPresenter>
        implements OnRefreshListener, OnLoadmoreListener, CancellationsContract.View {


    private static final String TAG = "CancellationsActivity";


    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv)
    TextView tv;

    private CancelAdapter adapter;
    private TaskListResp.DataBean dataBean;
    /**
     * Tag labels. The clicked position plus one becomes canceltype, so the first tag maps to "1"
     * and the second to "2".
     */
    private String[] mVals = new String[]{
            "重新约单", "返回销售"
    };
    /**
     * Remark limit enforced by the watcher below, and the base of the remaining-count display.
     */
    private static final int MAX_NUM = 50; //设置的最大字数
    /**
     * Empty until a tag is clicked; submit is refused while it is empty.
     */
    private String canceltype = ""; //操作类型
    private String msg = "";
    /**
     * Heading of the group whose reason was tapped last. It stays empty if the user only types,
     * and is then replaced by a fixed fallback label on accept.
     */
    private String quickqueryStr = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_cancellations;
    }

    @Override
    public void initData() {
        // Needed for submit, because onAccept reads its id.
        dataBean = (TaskListResp.DataBean) getIntent().getSerializableExtra("dataBean");

        // The presenter's model must be set before any load, since the cancelReason call at the
        // end of initView uses it.
        mPresenter.setCancellationsModel(new CancellationsModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        mTagFlowLayout, false);
                tvTag.setText(text);
                return tvTag;
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Int addition happens before the string concatenation, so position 0 gives "1"
                // and position 1 gives "2".
                canceltype = position + 1 + "";
                return true;
            }
        });

        // The watcher also runs for text set in code, so reasons appended by onReasonClick are cut
        // to MAX_NUM as well.
        etRemark.addTextChangedListener(watcher);

        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        // Loads the first page of reasons; the presenter's pageIndex starts at 1.
        mPresenter.cancelReason();

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CancelAdapter(new CancelAdapter.OnCancelListener() {
            @Override
            public void onReasonClick(String quickquery, String cancelcontent) {
                if (cancelcontent != null) {
                    // Appends rather than replaces, so tapping reasons A then B with no typed text
                    // gives the remark "AB", with no separator.
                    etRemark.setText(etRemark.getText().toString() + cancelcontent);
                    // Only the latest heading is kept, even if reasons from several groups were
                    // appended.
                    quickqueryStr = quickquery;
                }
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.bindToRecyclerView(mRecyclerView);

    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // Checks run in order, type first and then remark. A remark of only spaces passes,
                // because isEmpty only tests the length.
                if (TextUtils.isEmpty(canceltype)) {
                    showMsg("请选择操作类型");
                } else if (TextUtils.isEmpty(etRemark.getText().toString())) {
                    showMsg("请选择或者填写取消内容");
                } else {
                    // The tag mapping only yields "1" or "2", so one of these branches sets msg
                    // once a tag has been clicked.
                    if (canceltype.equals("1")) {
                        msg = "确定重新约单后，此任务单状态会变为撤单（确定此任务单下次采样）";
                    } else if (canceltype.equals("2")) {
                        msg = "确定返回销售后，此任务单状态会变为撤单（确定此任务单放弃采样）";
                    }
                    DialogHelper.createConfirm(this, msg, new DialogHelper.OnConfirmlistener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAccept() {
                            // Falls back to a fixed label when no reason was tapped, so an empty
                            // heading is not sent.
                            if (quickqueryStr.length() == 0) {
                                quickqueryStr = "其它原因";
                            }
                            // The presenter finishes this screen only on success; on failure it
                            // shows the message and the user stays here.
                            mPresenter.cancel(dataBean.getId(), canceltype, quickqueryStr, etRemark.getText().toString());
                        }
                    }).show();
                }

                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return "撤单";
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_submit);
    }


    /**
     * Used for a refresh result and replaces every group; addData appends a load-more page
     * instead.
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
     * noMore is true when the last page held fewer than 15 groups, which stops further load-more
     * triggers.
     */
    @Override
    public void setNoMore(boolean noMore) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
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
        // Retry from the offline and error states goes through refresh, which restarts at page 1.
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
     * Keeps the remark within MAX_NUM and shows the remaining count; only afterTextChanged does
     * any work.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting inside afterTextChanged fires the watcher again with the shorter text, and
            // that pass finds the length equal to MAX_NUM. For example, 45 characters plus a
            // 10-character reason gives 55, which is trimmed to 50 and shows a count of 0.
            if (s.length() > MAX_NUM) {
                //删除超出最大字数的字符
                s.delete(MAX_NUM, s.length());
            }
            int number = MAX_NUM - s.length();
            tvNumber.setText("剩余输入字数" + "  " + String.valueOf(number));
        }
    };
}
