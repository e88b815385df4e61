/*
 * Binds each attachment record to a list row, putting the file name in a text view and picking an
 * icon from the file type. The row layout is given once to the base adapter in the constructor,
 * and convert fills one row per item.
 */
package cn.evbetro.app.modules.taskdetail.data_attachments;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TaskFileListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DataAttachmentsAdapter extends BaseQuickAdapter<TaskFileListResp.DataBean, BaseViewHolder> {

    public DataAttachmentsAdapter() {
        super(R.layout.item_dataattachments_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskFileListResp.DataBean item) {
        helper.setText(R.id.tv_filename,item.getFileName());
        ImageView iv_photoType=helper.getView(R.id.iv_photoType);
        // Matching is exact and case-sensitive: "png" and "PNG" are listed, but "Png" or "JPEG"
        // fall to default. The same five image spellings are the ones the fragment sends to the
        // photo viewer.
        switch (item.getFileType()){
            case "pdf":
                Log.i(TAG, "convert: "+item.getFileType());
                iv_photoType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pdf));
                break;
            case "doc":
            case "docx":
                iv_photoType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.word));
                break;
            case "png":
            case "PNG":
                iv_photoType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.png));
                break;
            case "xls":
            case "xlsx":
                iv_photoType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.excel));
                break;
            case "txt":
                iv_photoType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.text));
                break;
            case "jpg":
            case "JPG":
            case "jpeg":
                iv_photoType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.jpg));
                break;
            // Clearing the drawable keeps a recycled row from showing the icon of the item it held
            // before.
            default:
                iv_photoType.setImageDrawable(null);
                break;
        }

    }
}
