/*
 * Binds one sample test item per row, showing its name and an editable value. When Enter is
 * pressed in a row, it reports the trimmed value with that item's id to the listener given at
 * construction.
 */
package cn.evbetro.app.modules.taskdetail.editsample;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.EditSampleResp;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EditSampleAdapter  extends BaseQuickAdapter<EditSampleResp.DataBean,BaseViewHolder> {

    private OnCatalogListener onCatalogListener;

    public EditSampleAdapter(OnCatalogListener onCatalogListener) {
        super(R.layout.item_catalog);
        this.onCatalogListener = onCatalogListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final EditSampleResp.DataBean item) {
        // setGone with true shows a view and with false hides it. So each row shows the name and
        // value box and hides the checkbox of the item_catalog layout.
        helper.setGone(R.id.et_value, true);
        helper.setGone(R.id.cb, false);
        helper.setGone(R.id.tv_sample_name, true);
        helper.setText(R.id.tv_sample_name, item.getTestitemname());
        if (!TextUtils.isEmpty(item.getTestvalue())){
            helper.setText(R.id.et_value, item.getTestvalue());

        } else {
            // Clearing the text matters because rows are recycled. Without it, a row with no
            // stored value would keep the previous item's typed text.
            helper.setText(R.id.et_value, "");
        }


        final EditText etValue = helper.getView(R.id.et_value);

        // The listener is replaced on every bind, so it always refers to the item now shown in
        // this row.
        etValue.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key down counts. Returning false lets the EditText handle the key as
                // well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击回车键
                    KeyboardUtils.hideSoftInput(etValue);
                    // Fires on each Enter key-down, so pressing Enter twice sends the value twice.
                    onCatalogListener.OnCatalog(item.getId(), etValue.getText().toString().trim());

                }
                return false;
            }
        });



    }

    /**
     * Implemented by the activity, which checks the value for emptiness and passes it on.
     */
    interface OnCatalogListener {

        void OnCatalog(String id, String value);

    }
}
