/*
 * Shows the samplers already assigned to a group and lets each one be removed. The list and group
 * data arrive as serialized fragment arguments. initData unpacks them and initView builds the list
 * from them, so initData has to run first or the adapter gets the empty default list. A delete tap
 * asks the presenter to remove the entry. When the presenter reports success through delSucceed,
 * the row is removed and three events tell other screens that the assignment changed.
 */
package cn.evbetro.app.modules.main.samplHead.details.edit.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.event.AssignToEvent;
import cn.evbetro.app.event.AssignedEvent;
import cn.evbetro.app.event.FreeAssignEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.main.samplHead.details.edit.AlrealyAssignAdapter;
import cn.evbetro.app.modules.main.samplHead.details.edit.AlrealyAssignModel;
import cn.evbetro.app.modules.main.samplHead.details.edit.AlrealyAssignPresenter;
import cn.evbetro.app.modules.main.samplHead.details.edit.ArealyAssignContract;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlrealyAssignFragment  extends BaseFragment<AlrealyAssignPresenter> implements ArealyAssignContract.View{
    private AlrealyAssignAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts empty and is replaced from the arguments; this same list object is later given to the
     * adapter and posted in the events.
     */
    private List<itemsBean> selectList = new ArrayList<>();
    /**
     * Set on every delete tap and read later in delSucceed to learn whether the removed entry was
     * the captain, so it holds the most recent tap rather than necessarily the one the presenter
     * is answering.
     */
    private itemsBean mItemsBean;
    private IndexSupervisorResp.DataBean dataBean;

    public static AlrealyAssignFragment newInstance(List<itemsBean> selectList,IndexSupervisorResp.DataBean dataBean){
        Bundle bundle = new Bundle();
        // The cast means callers must pass a List implementation that is Serializable, such as
        // ArrayList, or a ClassCastException is thrown here.
        bundle.putSerializable("selectList", (Serializable) selectList);
        bundle.putSerializable("dataBean",  dataBean);
        AlrealyAssignFragment fragment = new AlrealyAssignFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recycler_view_menu;
    }

    @Override
    public void initData() {
        Bundle  arguments = getArguments();
        if (arguments != null) {
            selectList = (List<itemsBean>)arguments.getSerializable("selectList");
            dataBean=(IndexSupervisorResp.DataBean)arguments.getSerializable("dataBean");
        }
        mPresenter.setArealyAssignModel(new AlrealyAssignModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initRecyclerView();
        // Both pull gestures are off because the whole list comes from the arguments and is never
        // reloaded from here.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AlrealyAssignAdapter(selectList);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mItemsBean =(itemsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.bt_del:
                        if(mItemsBean!=null){
                            // The position is passed along so it can come back to delSucceed and
                            // pick the row to remove.
                            mPresenter.samplerDel(mItemsBean.get_id(),position);
                        }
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

    @Override
    public void delSucceed(int position) {
        adapter.remove(position);
        // FreeAssignFragment receives this event, takes the list when it is non-empty and reloads
        // its samplers.
        FreeAssignEvent freeAssignEvent=new FreeAssignEvent();
        freeAssignEvent.setSelectList(selectList);
        EventBus.getDefault().post(freeAssignEvent);

        AssignToEvent assignToEvent = new AssignToEvent();
        assignToEvent.setSelectList(selectList);
        // A tag of "Y" marks the captain; only then is the leader id set to an empty string,
        // otherwise setLeaderid is not called on this event.
        if(mItemsBean!=null&&"Y".equals(mItemsBean.getTag())){
            assignToEvent.setLeaderid("");//删除队长时通知队长值为空
        }
        EventBus.getDefault().post(assignToEvent);
        EventBus.getDefault().post(new AssignedEvent());

    }
}
