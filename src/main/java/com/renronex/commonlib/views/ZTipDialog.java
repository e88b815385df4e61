/*
 * Builds, through its Builder, a titleless dialog from a fixed layout, showing the spinner only
 * for type 1 and hiding the text when it is empty. create() returns a new dialog on each call and
 * does not show it.
 */
package com.renronex.commonlib.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renronex.commonlib.R;

/**
 * Small modal tip dialog: an optional icon above a line of text, on a dark rounded panel.
 */
public class ZTipDialog extends Dialog {
    /**
     * 加载中 (spinner icon)
     */
    public static final int ICON_TYPE_LOADING = 1;

    public ZTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not close it; the back key still cancels, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 1 = loading spinner; any other value shows no icon.
         */
        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public ZTipDialog create() {
            // Builds a new dialog every time, so one Builder can produce several.
            ZTipDialog dialog = new ZTipDialog(mContext);
            // Must run before the findViewById calls below; the layout has to contain
            // pb_tip_loading and tv_tip_word.
            dialog.setContentView(R.layout.dialog_z_tip);
            // The transparent window background lets the layout's own panel shape show at the
            // corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The unset default of 0 and any value other than 1 hide the spinner.
            dialog.findViewById(R.id.pb_tip_loading).setVisibility(mIconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
            TextView tvTipWord = dialog.findViewById(R.id.tv_tip_word);
            tvTipWord.setText(mTipWord);
            // Null or empty text hides the text view, leaving only the icon, if any.
            tvTipWord.setVisibility(TextUtils.isEmpty(mTipWord) ? View.GONE : View.VISIBLE);
            return dialog;
        }
    }
}
