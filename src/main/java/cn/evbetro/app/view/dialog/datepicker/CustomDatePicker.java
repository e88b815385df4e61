package cn.evbetro.app.view.dialog.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.evbetro.app.util.DialogHelper;

/**
 * Date picker that hands the chosen day to the listener as yyyy-MM-dd.
 */
public class CustomDatePicker extends DatePickerDialog {

    public CustomDatePicker(Context context, final DialogHelper.OnDatelistener listener) {
        super(context, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onSelect(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Opens on the day that time starts with ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"), or on today
     * when time is null or not a date.
     */
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time));
            } catch (ParseException e) {
                // keeps today
            }
        }
        updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        show();
    }
}
