package cn.evbetro.app.modules.taskdetail;

import cn.evbetro.app.event.PointEvent;
import cn.evbetro.app.modules.base.RefreshListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Point list tab of TaskDetailActivity, which wires the presenter and adapter in by hand. A
 * deleted point's row is removed in place, and the list reloads after a point is saved.
 */
public class TaskDetailFragment extends RefreshListFragment implements TaskDetailContract.View {

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemDelete(int position) {
        mAdapter.remove(position);
    }

    /**
     * Posted when a point has been added or edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointEvent(PointEvent event) {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
