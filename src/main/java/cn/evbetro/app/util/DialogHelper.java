package cn.evbetro.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.evbetro.app.R;
import cn.evbetro.app.view.dialog.datepicker.CustomDatePicker;

/**
 * The app's small dialogs. Each is returned unshown; both buttons dismiss it, and cancelling it
 * (back key) counts as the cancel button.
 */
public class DialogHelper {

    public interface OnConfirmlistener {
        void onCancel();

        void onAccept();
    }

    public interface OnDatelistener {
        void onSelect(String date);
    }

    public interface OnEditListener {
        void onCancel();

        void onEdited(String result);
    }

    public interface OnThetagListener {
        void onCancel();

        void onThetag(String day, String frequency, String logo, String name, String relationsamplecode);
    }

    public interface OnEdittagListener {
        void onCancel();

        void onThetag(String frequency, String logo);
    }

    public interface OnTheCopyPointListener {
        void onCancel();

        void onTheCopyPoint(String pointtotal, String theSample);
    }

    /**
     * 确认对话框：取消 / 确定
     */
    public static Dialog createConfirm(Context context, String msg, OnConfirmlistener listener) {
        return confirm(context, msg, R.string.util_cancel, R.string.util_ok, listener);
    }

    /**
     * A yes/no question: 否 cancels, 是 accepts.
     */
    public static Dialog createYesNoConfirm(Context context, String msg, OnConfirmlistener listener) {
        return confirm(context, msg, R.string.util_no, R.string.util_yes, listener);
    }

    private static Dialog confirm(Context context, String msg, int cancelText, int okText, final OnConfirmlistener listener) {
        Dialog dialog = create(context, R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(msg);
        ((Button) dialog.findViewById(R.id.btn_cancel)).setText(cancelText);
        ((Button) dialog.findViewById(R.id.btn_ok)).setText(okText);
        buttons(dialog, listener::onCancel, listener::onAccept);
        return dialog;
    }

    /**
     * Date picker whose listener gets yyyy-MM-dd; show(String) opens it on a given day.
     */
    public static CustomDatePicker createDatePickerDialog(Activity activity, OnDatelistener listener) {
        return new CustomDatePicker(activity, listener);
    }

    /**
     * One text field with a title, a hint and a maximum length; 确定 hands over the text.
     */
    public static Dialog createEdit(Context context, String title, String hint, int maxLength, final OnEditListener listener) {
        Dialog dialog = create(context, R.layout.dialog_edit);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText etContent = dialog.findViewById(R.id.et_content);
        etContent.setHint(hint);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        buttons(dialog, listener::onCancel, () -> listener.onEdited(etContent.getText().toString()));
        return dialog;
    }

    /**
     * Label dialog. Mode 0 (生成标签): day, frequency, logo and quantity (as name). Mode 1 (复制标签):
     * day, frequency, logo, the sample type text (as name) and the related sample code, prefilled
     * with code. The day starts as today and is picked by tapping it. Values are never null; the
     * caller checks them.
     */
    public static Dialog createLabel(Context context, final int mode, String code, final OnThetagListener listener) {
        final Dialog dialog = create(context, R.layout.dialog_label);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(mode == 1 ? "复制标签" : "生成标签");
        final TextView tvDay = dialog.findViewById(R.id.tv_day);
        tvDay.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        tvDay.setOnClickListener(v -> new CustomDatePicker(dialog.getContext(), date -> tvDay.setText(date))
                .show(tvDay.getText().toString()));
        final EditText etFrequency = dialog.findViewById(R.id.et_frequency);
        final EditText etLogo = dialog.findViewById(R.id.et_logo);
        final EditText etCount = dialog.findViewById(R.id.et_count);
        final Spinner spType = dialog.findViewById(R.id.sp_type);
        final EditText etRelation = dialog.findViewById(R.id.et_relation);
        if (mode == 1) {
            dialog.findViewById(R.id.ll_count).setVisibility(View.GONE);
            dialog.findViewById(R.id.ll_type).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_relation).setVisibility(View.VISIBLE);
            etRelation.setText(code);
        }
        buttons(dialog, listener::onCancel, () -> listener.onThetag(tvDay.getText().toString(),
                etFrequency.getText().toString(), etLogo.getText().toString(),
                mode == 1 ? spType.getSelectedItem().toString() : etCount.getText().toString(),
                mode == 1 ? etRelation.getText().toString() : ""));
        return dialog;
    }

    /**
     * 修改标签: frequency and logo, prefilled with the current values.
     */
    public static Dialog editLabel(Activity activity, String frequencyno, String pointflag, final OnEdittagListener listener) {
        Dialog dialog = create(activity, R.layout.dialog_label);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("修改标签");
        dialog.findViewById(R.id.ll_day).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_count).setVisibility(View.GONE);
        final EditText etFrequency = dialog.findViewById(R.id.et_frequency);
        final EditText etLogo = dialog.findViewById(R.id.et_logo);
        etFrequency.setText(frequencyno);
        etLogo.setText(pointflag);
        buttons(dialog, listener::onCancel, () -> listener.onThetag(etFrequency.getText().toString(), etLogo.getText().toString()));
        return dialog;
    }

    /**
     * 复制点位: how many copies, and whether the samples are copied too ("是"/"否").
     */
    public static Dialog copyPoint(Activity activity, final OnTheCopyPointListener listener) {
        Dialog dialog = create(activity, R.layout.dialog_copy_point);
        final EditText etTotal = dialog.findViewById(R.id.et_total);
        final RadioButton rbNo = dialog.findViewById(R.id.rb_no);
        buttons(dialog, listener::onCancel, () -> listener.onTheCopyPoint(etTotal.getText().toString(), rbNo.isChecked() ? "否" : "是"));
        return dialog;
    }

    /**
     * A title-less dialog with the layout, 85% of the screen wide.
     */
    static Dialog create(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // the layouts draw their own white background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static void buttons(final Dialog dialog, final Runnable cancel, final Runnable ok) {
        dialog.setOnCancelListener(d -> cancel.run());
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            cancel.run();
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
            ok.run();
        });
    }
}
