/*
 * Bottom-sheet dialog that sends the user to one of three external map apps for a route to a
 * single destination. newInstance packs the destination longitude, latitude and name into the
 * fragment arguments, and bindView reads them back into fields and wires four TextViews to
 * onClick. onClick uses isAvilible to check whether the chosen app's package is installed. If it
 * is, onClick launches that app with a route URI built from the stored coordinates and name. If
 * not, it shows a toast and opens the store page for that package.
 */
package cn.evbetro.app.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.evbetro.app.R;

import com.blankj.utilcode.util.ToastUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * 打开导航的dialog
 */

public class OpenNaviMapDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Set only in bindView from the arguments; with no arguments bundle the coordinates stay 0.0
     * and address stays null, so any route URI built later targets 0,0.
     */
    private double doubleEndLng;
    private double doubleEndLat;
    private String address;
    private TextView mAutonavi;
    private TextView mBaidumap;
    private TextView mTencentMap;
    private TextView mCancel;
    /**
     * Bundle keys shared by newInstance, which writes them, and bindView, which reads them;
     * renaming one side silently loses the destination.
     */
    public static final String ENDLNG = "EndLng";
    public static final String ENDLAT = "EndLat";
    public static final String ADDRESS = "address";

    /**
     * 传入坐标、目的地信息
     *
     * @param doubleEndLng 终点经度
     * @param doubleEndLat 终点纬度
     * @param address      目的地名称
     * @return 该打开地图的dialogFragment
     */
    public static OpenNaviMapDialog newInstance(double doubleEndLng, double doubleEndLat, String address) {
        // Values travel in fragment arguments rather than constructor parameters so they survive
        // the framework recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putDouble(ENDLNG, doubleEndLng);
        bundle.putDouble(ENDLAT, doubleEndLat);
        bundle.putString(ADDRESS, address);
        OpenNaviMapDialog mapBottomDialog = new OpenNaviMapDialog();
        mapBottomDialog.setArguments(bundle);
        return mapBottomDialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_navi_map;
    }

    @Override
    public void bindView(View v) {
        // getDouble returns 0.0 and getString returns null for a missing key.
        Bundle arguments = getArguments();
        if (arguments != null) {
            doubleEndLng = arguments.getDouble(ENDLNG);
            doubleEndLat = arguments.getDouble(ENDLAT);
            address = arguments.getString(ADDRESS);
        }
        // These ids must exist in dialog_navi_map, or the setOnClickListener calls below throw
        // NullPointerException.
        mAutonavi = v.findViewById(R.id.tv_autonavi);
        mBaidumap = v.findViewById(R.id.tv_baidumap);
        mTencentMap = v.findViewById(R.id.tv_tencentmap);
        mCancel = v.findViewById(R.id.tv_cancel);
        mAutonavi.setOnClickListener(this);
        mBaidumap.setOnClickListener(this);
        mTencentMap.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * 通过包名获取此APP是否安装
     *
     * @param context
     * @param packageName 包名
     * @return false代表没有安装或有某些错误。
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        // 从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            // Every installed package (flags 0) is copied into a list, and contains then does an
            // exact, case-sensitive equals match; a null package list leaves the list empty, so
            // the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_autonavi:
                if (isAvilible(getActivity(), "com.autonavi.minimap")) {
                    // Coordinates are joined with Double.toString: lat 39.9 and lng 116.4 give
                    // dlat=39.9&dlon=116.4, and the name goes in dname.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("androidamap://route?sourceApplication==" + "税源地图" + "&dlat=" + doubleEndLat + "&dlon=" + doubleEndLng + "&dname=" + address + "&dev=1&t=0"));
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showShort("您尚未安装高德地图");
                    // The market: scheme needs an app-store app to handle it. If none exists,
                    // startActivity throws ActivityNotFoundException, which is caught here and
                    // in the other map cases.
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app store: the toast above is all the user gets.
                    }
                }
                break;
            case R.id.tv_baidumap:
                if (isAvilible(getActivity(), "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses the intent: URI, whose #Intent;...;end part sets
                        // scheme bdapp and an explicit package. Latitude comes first in
                        // destination=latlng, e.g. "latlng:39.9,116.4|name:...". A malformed
                        // string throws URISyntaxException, which is only logged.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + doubleEndLat + "," + doubleEndLng + "|name:" + address +         //终点
                                "&mode=driving" +          //导航路线方式
                                "&region=北京&" +
                                "src=慧医#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        getActivity().startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {
                    ToastUtils.showShort("您尚未安装百度地图");
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app store: the toast above is all the user gets.
                    }
                }
                break;
            case R.id.tv_tencentmap:
                if (isAvilible(getActivity(), "com.tencent.map")) {
                    // tocoord is latitude then longitude, e.g. lat 31.2 and lng 121.5 give
                    // tocoord=31.2,121.5; the destination name goes in to.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("qqmap://map/routeplan?type=drive&to=" + address + "&tocoord=" + doubleEndLat + "," + doubleEndLng + "&referer=" + "税源地图"));
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showShort("您尚未安装腾讯地图");
                    Uri uri = Uri.parse("market://details?id=com.tencent.map");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app store: the toast above is all the user gets.
                    }
                }
                break;
            case R.id.tv_cancel:
                // Only cancel dismisses; after launching a map app or a store page the dialog
                // stays open.
                dismiss();
                break;
        }
    }
}
