/*
 * Formats a Date by choosing a relative text from its distance to the current time, then
 * substituting that text into the stored format. Only this three-argument format is overridden;
 * the other inherited members of SimpleDateFormat are not shown in use.
 */
package cn.evbetro.app.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * "上次更新" time of the refresh header: the given format with %s replaced by a relative text
 * (刚刚, N分钟前, 今天/昨天 HH:mm, MM-dd HH:mm, or yyyy-MM-dd HH:mm for other years).
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Whole minutes, truncated; a time in the future gives a negative count and so shows 刚刚.
        long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
        String text;
        if (minutes < 1) {
            text = "刚刚";
        } else if (minutes < 60) {
            text = minutes + "分钟前";
        } else if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            text = pattern("yyyy-MM-dd HH:mm", date);
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            text = pattern("今天 HH:mm", date);
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            text = pattern("昨天 HH:mm", date);
        } else {
            text = pattern("MM-dd HH:mm", date);
        }
        // mFormat must contain one %s; for example, "上次更新 %s" becomes "上次更新 5分钟前".
        return toAppendTo.append(String.format(mFormat, text));
    }

    private static String pattern(String pattern, Date date) {
        // A fresh formatter per call, with the Chinese locale fixed regardless of the device
        // setting.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
