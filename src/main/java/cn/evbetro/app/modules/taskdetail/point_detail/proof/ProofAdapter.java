/*
 * Binds evidence records to three row layouts: picture, video and audio, chosen by each
 * MultipleItem's type. Every row gets a remark line, a title from buildTitle, a creation time and
 * a coordinate line. Every row also registers child clicks on the remark and coordinate views,
 * which the hosting fragment's OnItemChildClickListener handles. Media URLs are built from a base
 * read from SPUtils under "downloadurl", plus "evidence/", plus the record's path. Picture rows
 * open a preview on tap, video rows draw a thumbnail and register the play button, and audio rows
 * register their layout.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.EvidenceListResp;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.entity.MultipleItem;
import cn.evbetro.app.util.GPSFormatUtils;
import cn.evbetro.app.util.ImageLoadUtil;
import cn.evbetro.app.util.StringUtil;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProofAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public ProofAdapter(List<MultipleItem> data) {
        super(data);
        // The three types registered here are the same three that the switch in convert handles.
        addItemType(MultipleItem.FIRST_TYPE, R.layout.item_first_proof);
        addItemType(MultipleItem.SECOND_TYPE, R.layout.item_second_proof);
        addItemType(MultipleItem.THIRD_TYPE, R.layout.item_third_proof);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
      // The DataBean is used without a null check, so every item must carry one.
      final EvidenceListResp.DataBean dataBean = item.getDataBean();
      // 取证描述
        if (dataBean.getRemark() != null && dataBean.getRemark().length() != 0) {
            TextView tvRemark = helper.getView(R.id.tv_remark);
            // setFlags replaces all paint flags, so it clears the underline that the other branch
            // sets on a recycled row.
            tvRemark.getPaint().setFlags(Paint.DITHER_FLAG);
            tvRemark.setTextColor(Color.parseColor("#000000"));
            tvRemark.setText( dataBean.getRemark());
        }else{
            TextView tvRemark = helper.getView(R.id.tv_remark);
            tvRemark.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvRemark.setTextColor(Color.parseColor("#0000FF"));
            // This is placeholder text. When the user taps it, the fragment passes an empty remark
            // as "".
            tvRemark.setText("点击添加描述");

        }
        // 下部标题
        helper.setText(R.id.tv_title, buildTitle(dataBean.getCreator(),dataBean.getEvidenceclass(), dataBean.getEvidencetype()))
                .setText(R.id.tv_time, dataBean.getCreatetime())
                .setText(R.id.tv_deleteflag, GPSFormatUtils.DDtoDMS(Double.parseDouble(dataBean.getLatitude()))+"N,"+
                        GPSFormatUtils.DDtoDMS(Double.parseDouble(dataBean.getLongitude()))+"E");

        //添加监听
        helper.addOnClickListener(R.id.tv_remark);
        // The coordinate line shows latitude and longitude, each parsed with Double.parseDouble.
        // Both must therefore be numeric strings, or binding throws. Tapping the line opens the
        // positioning screen in the fragment.
        helper.addOnClickListener(R.id.tv_deleteflag);
        switch (helper.getItemViewType()) {
            case MultipleItem.FIRST_TYPE:
                Log.i(TAG, "convert: "+ StringUtil.getFileName(dataBean.getDownloadurl()));
                // 图片
                ImageLoadUtil.displayAdListImg(SPUtils.getInstance().getString("downloadurl")+"evidence/"+ StringUtil.getFileName(dataBean.getDownloadurl()), helper.getView(R.id.iv_picture));

                // The preview is a one-entry viewer opened at index 0. Its URL appends the whole
                // downloadurl, while the thumbnail above appends only the name that
                // StringUtil.getFileName returns.
                helper.setOnClickListener(R.id.iv_picture, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击预览
                        Navigator.getInstance().toPhotoView(new String[]{SPUtils.getInstance().getString("downloadurl") + "evidence/" + dataBean.getDownloadurl()}, 0);

                    }
                });

                break;

            case MultipleItem.SECOND_TYPE:
                // 视频
                helper.addOnClickListener(R.id.ibtn_play);
                // The thumbnail uses the full downloadurl. Playback is started by the fragment
                // when ibtn_play is tapped.
                ImageLoadUtil.createVideoThumbnail(SPUtils.getInstance().getString("downloadurl")+"evidence/"+dataBean.getDownloadurl(), helper.getView(R.id.iv_video_picture));
                break;


            case MultipleItem.THIRD_TYPE:
                // 语音
                helper.addOnClickListener(R.id.rl_audio);
                break;


        }
    }


    /**
     * Starts from an empty string and adds the creator plus an action text for evidenceType, then
     * a media text for evidenceclass. For example, "4081" and "4101" give creator + "
     * 采集样品-记录图片".
     */
    public String buildTitle(String creator,String evidenceclass,String evidenceType) {
        String title = new String();
        if (evidenceType.equals("4081")) {
            title = creator + "   采集样品-";
        }
        else if (evidenceType.equals("4082")) {
            title = creator + "   检查排放口-";
        }
        else if (evidenceType.equals("4083")) {
            title = creator + "   添加固定剂-";
        }
        else if (evidenceType.equals("4084")) {
            title = creator + "   封装样品-";
        }
        else if (evidenceType.equals("4085")) {
            title = creator + "   检查工况-";
        }

        // With an unknown type the title stays empty, so an unknown type with "4102" yields just
        // "记录视频", and unknown values for both yield "". A null type or class throws from equals.
        if (evidenceclass.equals("4101")) {
            title = title + "记录图片";
        }
        else if (evidenceclass.equals("4102")) {
            title = title + "记录视频";
        }
        else if (evidenceclass.equals("4103")) {
            title = title + "记录语音";
        }

        return title;
    }

}
