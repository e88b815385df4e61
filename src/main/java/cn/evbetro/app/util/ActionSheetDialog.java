/*
 * Builds a bottom sheet whose items are text rows added to one container. builder must run first,
 * because it creates the dialog and finds the title and container that every other method uses.
 * Each item remembers its position when it is added, and a tap dismisses the sheet before calling
 * that item's listener with the position.
 */
package cn.evbetro.app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evbetro.app.R;

/**
 * Bottom sheet of choices: new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..)...show().
 * A tapped item closes the sheet and gets its 1-based index.
 */
public class ActionSheetDialog {

    /**
     * Each constant holds a colour string that addSheetItem passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private LinearLayout llContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any other method, or dialog, tvTitle and llContent are still null.
     */
    public ActionSheetDialog builder() {
        dialog = DialogHelper.create(context, R.layout.dialog_action_sheet);
        // Overrides the 85% width set by DialogHelper.create, so the sheet spans the screen and
        // sits at the bottom.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        tvTitle = dialog.findViewById(R.id.tv_title);
        llContent = dialog.findViewById(R.id.ll_content);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    /**
     * Makes the title view visible, so a sheet without setTitle keeps the visibility the layout
     * gives it.
     */
    public ActionSheetDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Assumes the container holds only sheet items; the first item gets 1, the second 2, and
        // so on.
        final int which = llContent.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(strItem);
        item.setTextColor(Color.parseColor(color.getName()));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()));
        // Leaves a 1 px gap above each item.
        params.topMargin = 1;
        item.setOnClickListener(v -> {
            // The sheet is closed before the listener runs, so a listener that opens another
            // dialog is not stacked under this one.
            dialog.dismiss();
            listener.onClick(which);
        });
        llContent.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
