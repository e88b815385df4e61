/*
 * Shows sign records grouped under a label, with one outer row per group and a nested list of that
 * group's records. convert fills in the group label, stores the row's inner RecyclerView in a
 * field and builds a fresh inner adapter for the group's records. The inner adapter renders each
 * record's remark, time, coordinates and photo. It routes taps through Navigator to the remark
 * editor, the position screen and the photo viewer.
 */
package cn.evbetro.app.modules.taskdetail.signexit;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.util.GPSFormatUtils;
import cn.evbetro.app.util.ImageLoadUtil;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.FullyLinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SignexitAdapter extends BaseQuickAdapter<SignexitCover.HismileageBean, BaseViewHolder> {
    /**
     * Holds only the inner list of the row being bound; convert sets it just before
     * initRecyclerView reads it, so those two calls must stay in that order.
     */
    private RecyclerView mRecyclerView;

    public SignexitAdapter() {
        super(R.layout.item_signexit);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout parameters on the root of the row layout
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signexit, null);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SignexitCover.HismileageBean item) {
        helper.setText(R.id.tv_groupsn, item.getGroupsn());
        mRecyclerView = helper.getView(R.id.recyclerview);
        initRecyclerView(item.getSignexitBeen());
    }

    private void initRecyclerView(List<SignexitCover.SignexitBean> data) {
        // Scrolling is turned off on the nested list so that drags go to the outer list. A new
        // manager and a new adapter are created every time a row is bound.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemSignexitAdapter adapter = new ItemSignexitAdapter(data);
        adapter.bindToRecyclerView(mRecyclerView);
    }

    class ItemSignexitAdapter extends BaseQuickAdapter<SignexitCover.SignexitBean, BaseViewHolder> {
        public ItemSignexitAdapter(@Nullable List<SignexitCover.SignexitBean> data) {
            super(R.layout.item_first_proof, data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_proof, null);
            return new BaseViewHolder(view);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SignexitCover.SignexitBean item) {
            // A present remark is shown in plain black. A null or empty remark shows a blue,
            // underlined prompt reading "click to add description".
            if (item.getRemark() != null && item.getRemark().length() != 0) {
                TextView tvRemark = helper.getView(R.id.tv_remark);
                // setFlags replaces all paint flags, which clears any underline left on a recycled
                // row by the other branch.
                tvRemark.getPaint().setFlags(Paint.DITHER_FLAG);
                tvRemark.setTextColor(Color.parseColor("#000000"));
                tvRemark.setText(item.getRemark());
            } else {
                TextView tvRemark = helper.getView(R.id.tv_remark);
                tvRemark.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvRemark.setTextColor(Color.parseColor("#0000FF"));
                tvRemark.setText("点击添加描述");
            }
            helper.setText(R.id.tv_title, item.getCreator() + "  记录图片")
                    .setText(R.id.tv_time, item.getCreatetime())
                    .setText(R.id.tv_deleteflag, GPSFormatUtils.DDtoDMS(Double.parseDouble(item.getLatitude())) + "N," +
                            GPSFormatUtils.DDtoDMS(Double.parseDouble(item.getLongitude())) + "E");
            if (item.getDownloadurl() != null) {
                // The list image URL is built from the base stored under the downloadurl
                // preference, then evidence/, then only the file name taken from the record's
                // download path.
                ImageLoadUtil.displayAdListImg(SPUtils.getInstance().getString("downloadurl")
                        + "evidence/" + StringUtil.getFileName(item.getDownloadurl()), helper.getView(R.id.iv_picture));
                helper.getView(R.id.iv_picture).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_picture).setVisibility(View.GONE);
            }
            helper.setOnClickListener(R.id.tv_remark, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null remark is turned into an empty string before the editor opens in
                    // editDesc mode, so the editor always receives non-null text along with the
                    // record id.
                    if (item.getRemark() == null || item.getRemark().length() == 0) {
                        item.setRemark("");
                    }
                    Navigator.getInstance().toFileDesc(item.getRemark(), item.getId(), "editDesc", "", "");
                }
            });
            helper.setOnClickListener(R.id.tv_deleteflag, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.getInstance().toPositioningInfo(item.getLatitude(), item.getLongitude());
                }
            });
            helper.setOnClickListener(R.id.iv_picture, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-element array and starts at index 0; its URL is built
                    // from the stored base and the record's full download path.
                    Navigator.getInstance().toPhotoView(new String[]{SPUtils.getInstance().getString("downloadurl") + "evidence/" + item.getDownloadurl()}, 0);
                }
            });
        }
    }

}
