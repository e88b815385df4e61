/*
 * Renders each past-mileage group as a row that shows its group number above a nested,
 * non-scrolling list of that group's trips. convert sets the group text, stores the row's inner
 * RecyclerView and builds an ItemDriverAdapter for the group's trips. Tapping a trip row opens a
 * photo viewer on its start photo and, when there is one, its end photo. Tapping a trip's end
 * button passes that trip to the OnEndTripListener given to the constructor.
 */
package cn.evbetro.app.modules.main.driver;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexDriverResp;
import cn.evbetro.app.view.FullyLinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DriverAdapter extends BaseQuickAdapter<IndexDriverResp.DataBeanX.HismileageBean, BaseViewHolder> {

    /**
     * Holds the inner list of whichever row convert bound last. initRecyclerView configures
     * whatever this field holds, so convert must set it before that call.
     */
    private RecyclerView mRecyclerView;
    /**
     * Receives the trip whose end button was tapped. It is called without a null check, so the
     * constructor must get a non-null listener.
     */
    private OnEndTripListener onEndTripListener;

    public DriverAdapter(OnEndTripListener onEndTripListener) {
        super(R.layout.item_driver);
        this.onEndTripListener = onEndTripListener;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver, null);
        return new BaseViewHolder(view);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexDriverResp.DataBeanX.HismileageBean item) {
        helper.setText(R.id.tv_groupsn, item.getGroupsn());
        // The field must point at this row's inner list before initRecyclerView runs, or the trips
        // would be attached to another row's list.
        mRecyclerView = helper.getView(R.id.recyclerview);
        initRecyclerView(item.getLstVehicleMileage());

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView(List<IndexDriverResp.DataBeanX.HismileageBean.DataBean> data) {

        // Scrolling is turned off on the inner list so that only the outer list scrolls.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);// LayoutManager
        // A new adapter is built on every bind, so a recycled row shows only the trips of the
        // group now bound to it.
        ItemDriverAdapter adapter = new ItemDriverAdapter(data);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looks the trip up through the inner adapter of this row, so the position refers
                // to that group's trip list.
                IndexDriverResp.DataBeanX.HismileageBean.DataBean dataBean = adapter.getItem(position);
                List<String> list = new ArrayList<>();
                list.clear();
                if (dataBean != null) {
                    // Each URL is the "downloadurl" preference, then "tripAttachment/", then the
                    // stored path; for example, path a.jpg becomes
                    // <downloadurl>tripAttachment/a.jpg. The start photo is always added first.
                    list.add(SPUtils.getInstance().getString("downloadurl") + "tripAttachment/" + dataBean.getStartattachpath());
                    // The end photo is added only when its path is non-empty. The viewer therefore
                    // gets one or two images and opens at index 0, the start photo.
                    if (!TextUtils.isEmpty(dataBean.getEndattachpath())) {
                        list.add(SPUtils.getInstance().getString("downloadurl") + "tripAttachment/" + dataBean.getEndattachpath());
                    }
                    Navigator.getInstance().toPhotoView(list.toArray(new String[list.size()]), 0);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks arrive only for views registered through addOnClickListener in the
                // inner convert, which here is just ibtn_end.
                IndexDriverResp.DataBeanX.HismileageBean.DataBean dataBean = (IndexDriverResp.DataBeanX.HismileageBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ibtn_end:
                        onEndTripListener.OnEndTrip(dataBean);
                        break;
                }
            }
        });
    }

    /**
     * 子列表适配器
     */
    class ItemDriverAdapter extends BaseQuickAdapter<IndexDriverResp.DataBeanX.HismileageBean.DataBean, BaseViewHolder> {

        public ItemDriverAdapter(@Nullable List<IndexDriverResp.DataBeanX.HismileageBean.DataBean> data) {
            super(R.layout.view_driver_top, data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_driver_top, null);
            return new BaseViewHolder(view);
        }


        @Override
        protected void convert(BaseViewHolder helper, IndexDriverResp.DataBeanX.HismileageBean.DataBean item) {
            // Dates are cut at the first space, so a value such as "yyyy-MM-dd HH:mm:ss" shows
            // only its date part. Mileage gets a kilometre suffix.
            helper.setText(R.id.tv_start_time, "开始时间  " + item.getCreatedate().split(" ")[0])
                    .setText(R.id.tv_startmileage, item.getStartmileage() + "公里")
                    .addOnClickListener(R.id.ibtn_end);
            // A non-empty end date marks a finished trip: the end time and mileage are shown and
            // the end button is hidden. Otherwise the end fields are hidden and the button is
            // shown. In setGone, true means visible.
            if (!TextUtils.isEmpty(item.getEnddate())) {
                helper.setText(R.id.tv_end_time, "结束时间  " + item.getEnddate().split(" ")[0])
                        .setText(R.id.tv_endmileage, item.getEndmileage() + "公里")
                        .setGone(R.id.ibtn_end, false)
                        .setGone(R.id.tv_end_time, true)
                        .setGone(R.id.tv_endmileage, true);
            } else {
                helper.setGone(R.id.tv_end_time, false)
                        .setGone(R.id.tv_endmileage, false)
                        .setGone(R.id.ibtn_end, true);
            }
        }
    }

    /**
     * Implemented by the hosting fragment to start the end-trip photo flow for the given trip.
     */
    interface OnEndTripListener {
        void OnEndTrip(IndexDriverResp.DataBeanX.HismileageBean.DataBean dataBean);
    }
}
