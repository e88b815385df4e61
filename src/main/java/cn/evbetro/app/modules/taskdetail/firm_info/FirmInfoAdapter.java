/*
 * Shows a company's certificates in groups. Each row binds its group's type label and builds a
 * nested vertical list of that group's certificates. Tapping a certificate opens a photo viewer on
 * its image. The take-photo button and the delete button, once the delete is confirmed, are handed
 * to the OnItemListener given to the constructor. The nested adapter registers both buttons as
 * child-click targets, which is what lets those clicks reach the listener set up while binding the
 * group.
 */
package cn.evbetro.app.modules.taskdetail.firm_info;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.QueryCorpResp;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.UIUtils;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FirmInfoAdapter extends BaseQuickAdapter<QueryCorpResp.DataBeanX.CorpCertificateBean, BaseViewHolder> {
    /**
     * Holds the nested list of the row being bound. convert sets it just before initRecyclerView
     * reads it, so it only refers to the current row during that call.
     */
    private RecyclerView mRecyclerView;
    private OnItemListener onItemListener;

    public FirmInfoAdapter(OnItemListener onItemListener) {
        super(R.layout.item_firm_info);
        this.onItemListener = onItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCorpResp.DataBeanX.CorpCertificateBean item) {
        mRecyclerView = helper.getView(R.id.recyclerview);
        // getLayoutPosition becomes the group index that delete callbacks receive.
        initRecyclerView(item.getData(), helper.getLayoutPosition());
        helper.setText(R.id.tv_ctype, item.getCtype());
    }

    private void initRecyclerView(List<QueryCorpResp.DataBeanX.CorpCertificateBean.DataBean> data, final int groupPosition) {
        // A new layout manager and adapter are made on every bind, so a recycled row shows only
        // the current group's certificates.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        final ItemAdapter itemAdapter = new ItemAdapter(data);
        itemAdapter.bindToRecyclerView(mRecyclerView);

        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                QueryCorpResp.DataBeanX.CorpCertificateBean.DataBean item = (QueryCorpResp.DataBeanX.CorpCertificateBean.DataBean) adapter.getItem(position);
                if (item != null) {
                    // The URL is the stored "downloadurl" preference, then "corpCertificate/",
                    // then the item's downloadurl. For example, base B and file a.jpg give B +
                    // "corpCertificate/a.jpg", opened at index 0 of a one-element array.
                    Navigator.getInstance().toPhotoView(new String[]{SPUtils.getInstance().getString("downloadurl") + "corpCertificate/" + item.getDownloadurl()}, 0);
                }

            }
        });

        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ibtn_take_photos:
                        // Take-photo passes only the nested adapter and the item index, not the
                        // group index.
                        onItemListener.onTakePhotos(adapter, position);
                        break;
                    case R.id.ibtn_delete:
                        // The delete goes through only after the user accepts the confirm dialog;
                        // cancelling does nothing.
                        DialogHelper.createConfirm(mContext, UIUtils.getString(R.string.text_del_desc), new DialogHelper.OnConfirmlistener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onAccept() {
                                // position is the item's index inside its group, and groupPosition is
                                // the group's row in this adapter.
                                onItemListener.onDelete(adapter, position, groupPosition);
                            }
                        }).show();
                        break;
                }


            }
        });

    }

    /**
     * The adapter passed to these callbacks is the nested certificate adapter, so position indexes
     * into that group's certificates.
     */
    interface OnItemListener {

        void onDelete(BaseQuickAdapter adapter, int position, int groupPosition);

        void onTakePhotos(BaseQuickAdapter adapter, int position);
    }

    class ItemAdapter extends BaseQuickAdapter<QueryCorpResp.DataBeanX.CorpCertificateBean.DataBean, BaseViewHolder> {

        public ItemAdapter(@Nullable List<QueryCorpResp.DataBeanX.CorpCertificateBean.DataBean> data) {
            super(R.layout.item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryCorpResp.DataBeanX.CorpCertificateBean.DataBean item) {
            // These registrations route the two buttons to the child-click listener set in
            // initRecyclerView.
            helper.addOnClickListener(R.id.ibtn_take_photos);
            helper.addOnClickListener(R.id.ibtn_delete);
            helper.setText(R.id.tv_certtype, item.getCerttype());
        }


    }
}
