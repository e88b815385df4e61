/*
 * Static helpers shared across the app's screens: they translate between numeric task,
 * sample-status and sample-type codes and their display labels, gate actions on task status or the
 * user's role, and format lists, file names, distances and dates. The Activity-taking isEmpty
 * overloads both return a flag and, when blocking, show an Alerter banner themselves, so callers
 * only have to stop on true. The class keeps no mutable state; the role check reads the current
 * role from the Store singleton, and the package and market helpers go through PackageManager and
 * ActivityUtils.
 */
package cn.evbetro.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.renronex.commonlib.utils.NumberUtil;
import com.tapadoo.alerter.Alerter;

import io.reactivex.annotations.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class StringUtil {
    private static final String TAG = "StringUtil";

    /**
     * Null and "" both count as empty; a whitespace-only string passes as non-empty. On empty,
     * strHint becomes the banner title, so the caller supplies the message.
     */
    public static Boolean isEmpty(Activity activity, String str, String strHint) {
        Boolean isEmpty;
        if (str == null || str.equals("")) {
            Alerter.create(activity)
                    .setTitle(strHint)
                    .setBackgroundColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_notifications_black_24dp)
                    .show();
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Only 3000, 3100 and 3200 have labels here; 3110 and 3120, which setBackground treats as in
     * progress, fall through and yield "".
     */
    public static String getStatus(int status) {
        String strStatus = "";
        switch (status) {
            case 3000:
                strStatus = "待作业";
                break;
            case 3100:
                strStatus = "进行中";
                break;
            case 3200:
                strStatus = "已完成";
                break;
        }

        return strStatus;
    }

    /**
     * Codes 3110 and 3120 share the 3100 style. Any other code leaves the TextView's background,
     * colour and text as they were.
     */
    public static void setBackground(Context mContext, TextView tvStatus, int status) {
        switch (status) {
            case 3000:
                tvStatus.setBackgroundResource(R.drawable.shape_rect_rounded_red);
                tvStatus.setTextColor(Color.parseColor("#FF6967"));
                tvStatus.setText(mContext.getString(R.string.text_home_work));
                break;
            case 3100:
            case 3110:
            case 3120:
                tvStatus.setBackgroundResource(R.drawable.shape_rect_rounded_yellow);
                tvStatus.setTextColor(Color.parseColor("#FEAD05"));
                tvStatus.setText(mContext.getString(R.string.text_under_way));
                break;
            case 3200:
                tvStatus.setBackgroundResource(R.drawable.shape_rect_rounded_green);
                tvStatus.setTextColor(Color.parseColor("#00c272"));
                tvStatus.setText(mContext.getString(R.string.text_off_stocks));
                break;
        }
    }

    /**
     * 将字符串修改成数值
     *
     * @param strStatus
     * @return
     */
    public static int getStatus(String strStatus) {
        // Codes not listed, including "3000", give 0. strStatus must be non-null, since a Java
        // switch on a null String throws NullPointerException.
        int status = 0;
        switch (strStatus) {
            case "3100":
                status = 3100;
                break;
            case "3110":
                status = 3110;
                break;
            case "3120":
                status = 3120;
                break;
            case "3200":
                status = 3200;
                break;
        }
        return status;
    }

    /**
     * 将样本状态设置成字符串
     *
     * @param strStatus
     * @return
     */
    public static String setStatus(String strStatus) {
        // Inverse of setStatus(int): each label maps back to the code that method turns into it.
        // An unknown label yields "", and a null argument throws in the switch.
        String status = "";
        switch (strStatus) {
            case "正常":
                status = "1000";
                break;
            case "检定校准":
                status = "2000";
                break;
            case "损坏":
                status = "-1000";
                break;
            case "维修维护":
                status = "-2000";
                break;
            case "借出":
                status = "-3000";
                break;
        }
        return status;
    }

    public static String setType(String strType) {
        // Inverse of setType(int), so a code turned into a label and back returns unchanged. For
        // example, 4126 gives its label, and that label gives "4126". Unknown labels yield "".
        String type = "";
        switch (strType) {
            case "普通样":
                type = "4120";
                break;
            case "组合样":
                type = "4121";
                break;
            case "空白样":
                type = "4125";
                break;
            case "加标样":
                type = "4127";
                break;
            case "平行样":
                type = "4126";
                break;
            case "穿透样":
                type = "4128";
                break;
            case "备用样":
                type = "4129";
                break;
        }
        return type;
    }

    /**
     * Codes 4122 to 4124 have no case and yield "", as does any other unlisted value.
     */
    public static String setType(int type) {
        String strType = "";
        switch (type) {
            case 4120:
                strType = "普通样";
                break;
            case 4121:
                strType = "组合样";
                break;
            case 4125:
                strType = "空白样";
                break;
            case 4126:
                strType = "平行样";
                break;
            case 4127:
                strType = "加标样";
                break;
            case 4128:
                strType = "穿透样";
                break;
            case 4129:
                strType = "备用样";
                break;
        }

        return strType;
    }

    /**
     * 将数字状态修改成字符串
     *
     * @param status
     * @return
     */
    public static String setStatus(int status) {
        String strStatus = "";
        switch (status) {
            case 1000:
                strStatus = "正常";
                break;
            case 2000:
                strStatus = "检定校准";
                break;
            case -1000:
                strStatus = "损坏";
                break;
            case -2000:
                strStatus = "维修维护";
                break;
            case -3000:
                strStatus = "借出";
                break;
        }
        return strStatus;
    }

    /**
     * 判断样本是否在库中
     *
     * @param status
     * @return
     */
    public static String isStock(int status) {
        // Reads the same 1000 and -1000 codes as setStatus(int) but with different labels. Other
        // codes, such as 2000, give "".
        String strStatus = "";
        switch (status) {
            case 1000:
                strStatus = "在库";
                break;
            case -1000:
                strStatus = "不在库";
                break;
        }
        return strStatus;
    }

    /**
     * 生成OssKey
     *
     * @param filePath
     * @return
     */
    public static String getObjectKey(@NonNull String filePath) {
        // The key is a random UUID followed by the path's suffix from the last dot, dot included.
        // For example, "/a/b.png" gives "<uuid>.png", so the original name is dropped and keys
        // don't collide.
        String uuid = UUID.randomUUID().toString();
        int lastIndexOf = filePath.lastIndexOf(".");
        String suffix = filePath.substring(lastIndexOf);
        return uuid + suffix;
    }

    /**
     * 集合转换String
     *
     * @param list
     * @return
     */
    public static String listToString(List<String> list) {
        // Joins with a comma only between items: ["a","b","c"] gives "a,b,c" and ["a"] gives "a".
        // Null or empty input gives "".
        String listString = "";
        if (list != null && list.size() > 0) {
            StringBuilder sbItems = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sbItems.append(list.get(i) + ",");
                } else {
                    sbItems.append(list.get(i));
                }
            }
            listString = sbItems.toString();
        }
        return listString;
    }

    /**
     * 集合转换String
     *
     * @param list
     * @return
     */
    public static String listBrString(List<String> list) {
        // Same joining as listToString, but with a newline between items, so a TextView shows one
        // item per line.
        String listString = "";
        if (list != null && list.size() > 0) {
            StringBuilder sbItems = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sbItems.append(list.get(i) + "\n");
                } else {
                    sbItems.append(list.get(i));
                }
            }
            listString = sbItems.toString();
        }
        return listString;
    }

    /**
     * 判断任务是否可以操作
     *
     * @param status
     * @return
     */
    public static Boolean isEmpty(Activity activity, int status) {
        Boolean isEmpty;
        // Here false means the task may be acted on. That covers the pending code 3000 and the
        // three in-progress codes, while every other code shows the banner and returns true.
        if (status == 3000 || status == 3100 || status == 3110 || status == 3120) {
            isEmpty = false;
        } else {
            Alerter.create(activity)
                    .setTitle("抱歉，任务没在进行中")
                    .setBackgroundColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_notifications_black_24dp)
                    .show();
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * 任务状态为进行中
     *
     * @param status
     * @return
     */
    public static Boolean isEmpty(int status) {
        Boolean isEmpty;
        // Polarity is the reverse of the Activity overload: true here means one of the in-progress
        // codes 3100, 3110 or 3120, and 3000 gives false.
        if (status == 3100 || status == 3110 || status == 3120) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * 判断权限，只限浏览
     *
     * @param activity
     * @return
     */
    public static Boolean isEmpty(Activity activity) {
        Boolean isEmpty;
        // The three listed roles are view-only. They get the banner and true, while every other
        // role, including the two driver roles, gets false.
        String rolename = Store.getInstance().getROLENAME();
        if (rolename.equals("r_cyy") || rolename.equals("r_cyzz") || rolename.equals("r_cyzg")) {
            Alerter.create(activity)
                    .setTitle("抱歉，只限浏览")
                    .setBackgroundColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_notifications_black_24dp)
                    .show();
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * 对比角色
     * r_cyy：采样员
     * r_cyzz：采样组长
     * r_sj：司机
     * r_sjzz：司机组长
     * r_cyzg：采样主管
     */
    public static String getRole(String rolename) {
        // Any role string not listed maps to the catch-all label rather than "".
        String strRole;
        switch (rolename) {
            case "r_cyy":
                strRole = "采样员";
                break;
            case "r_cyzz":
                strRole = "采样组长";
                break;
            case "r_sj":
                strRole = "司机";
                break;
            case "r_sjzz":
                strRole = "司机组长";
                break;
            case "r_cyzg":
                strRole = "采样主管";
                break;
            default:
                strRole = "其它";
        }
        return strRole;
    }

    /**
     * 计算总公里数
     *
     * @param startmileage 开始公里数
     * @param endmileage   结束公里数
     * @return 返回公里数
     */
    public static String setKm(String startmileage, String endmileage) {
        // The result is end minus start with Java double formatting, so "100" and "150.5" give
        // "50.5公里", whole numbers keep a ".0", and a smaller end gives a negative distance.
        double start = NumberUtil.convertToDouble(startmileage);
        double end = NumberUtil.convertToDouble(endmileage);
        double doubleKm = end - start;
        String km = String.valueOf(doubleKm);
        km = km + "公里";

        return km;
    }

    /**
     * 获取文件扩展名
     *
     * @param filename
     * @return
     */
    public static String getExtensionName(String filename) {
        // Returns the text after the last dot: "photo.jpg" gives "jpg". A trailing dot ("photo.")
        // or no dot ("photo") returns the input unchanged, as do null and "".
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static String getFileName(String filename) {
        String dotRegex = "\\.";
        // split takes a regex, so the dot must be escaped; an unescaped "." would match every
        // character.
        String[] parts = filename.split(dotRegex);
        List<String> fileNameParts = Arrays.asList(parts);
        // Only the first two dot-separated segments are used: "a.jpg" gives "a_1.jpg", and
        // "a.b.jpg" gives "a_1.b".
        return fileNameParts.get(0) + "_1." + fileNameParts.get(1);
    }

    /**
     * 按指定格式解析时间字符串并重新格式化
     */
    public static String formatterYY_MM_DDTime(String time, String formatType) throws ParseException {
        // The same pattern both parses and formats, so the result is the input normalised to that
        // pattern. SimpleDateFormat is lenient by default and parse reads only a matching prefix,
        // so out-of-range fields roll over and trailing text is dropped. Input with no matching
        // prefix throws ParseException.
        DateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(time);
        return formatter.format(date);
    }

    /**
     * 判断当前日期是否在日期指定范围内
     *
     * @param nowTime   当前的时间
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Calendar.after and before are strict, so this equality check is what makes both ends of
        // the range count as inside.
        if ((nowTime.getTime() == startTime.getTime()) || (nowTime.getTime() == endTime.getTime())) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // If startTime is later than endTime, no date can be both after begin and before end, so
        // only the exact-endpoint check above can return true.
        if ((date.after(begin)) && (date.before(end))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否安装某程序
     *
     * @param context
     * @param packageName1
     * @param packageName2
     * @return
     */
    public static boolean isAvilible(Context context, String packageName1, String packageName2) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Package names are gathered once, then either target name is enough for a true
            // result.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名
        return pName.contains(packageName1) || pName.contains(packageName2);
    }

    /**
     * 跳转到应用市场的应用详情页
     *
     * @param appPkg
     * @param marketPkg1
     * @param marketPkg2
     */
    public static void launchAppDetail(String appPkg, String marketPkg1, String marketPkg2) {
        try {
            // With no package to show, the method returns without starting anything.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // marketPkg1 wins when both are given. If neither is set, the intent stays unbound and
            // the system picks whichever app handles market links.
            if (!TextUtils.isEmpty(marketPkg1)) {
                intent.setPackage(marketPkg1);
            } else if (!TextUtils.isEmpty(marketPkg2)) {
                intent.setPackage(marketPkg2);
            }
            // The new-task flag lets the start work when the context used to launch it is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            // Any exception reaching here, such as one from starting the activity, is printed and
            // swallowed, so callers get no signal that the jump failed.
            e.printStackTrace();
        }
    }
}
