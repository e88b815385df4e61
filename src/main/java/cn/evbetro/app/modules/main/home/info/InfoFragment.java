/*
 * Shows task customers as markers on an AMap map around the device's first location fix. When the
 * fragment becomes visible, initMap wires up the map and geocoder. Once location permission is
 * granted, initLoc starts a location client whose first good fix centers the camera. Task lists
 * arrive through InfoEvent, and each customer address is geocoded asynchronously.
 * onGeocodeSearched looks each result up in queryTasks and adds a marker with the customer name
 * and the distance from the fix. removeMarker clears markers and pending queries before each new
 * batch, and the fragment's lifecycle calls are forwarded to the MapView.
 */
package cn.evbetro.app.modules.main.home.info;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.event.InfoEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.util.AMapUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoFragment extends BaseFragment implements LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code sent with the location permission request in initMap.
     */
    private static final int CODE_REQUEST_PERMISSION = 2;
    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Holds the first successful fix only, because onLocationChanged acts only while isFirstLoc is
     * true.
     */
    private AMapLocation amapLocation;
    private GeocodeSearch geocoderSearch;
    /**
     * Latest task list from InfoEvent. It is null until the first event and is kept so the first
     * location fix can geocode a list that arrived earlier.
     */
    private List<IndexSamplerResp.DataBean.TaskListBean> data;
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Markers added from geocode results; removeMarker removes and destroys them.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Coordinates of the first fix and the origin for each marker's distance; both stay 0 until
     * that fix arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * The task each geocode query of the latest task list was sent for, so results are matched to
     * their own tasks in whatever order they arrive.
     */
    private Map<GeocodeQuery, IndexSamplerResp.DataBean.TaskListBean> queryTasks = new HashMap<>();


    @Override
    public int bindLayout() {
        return R.layout.fragment_info;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so an InfoEvent can arrive before any
        // fix; onInfoEvent then waits for the first fix.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        //创建地图
        mapView.onCreate(savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs every time the fragment becomes visible, not just once, so initMap and initLoc run
        // again on each return.
        if (isVisibleToUser) {
            initMap();
        }
    }

    /**
     * Makes the fragment the map's location source, so the map hands it the listener that
     * onLocationChanged later feeds. Location starts only after permission is granted; on denial
     * nothing starts and the camera keeps its default position.
     */
    private void initMap() {
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        //地址解析初始化
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);

        UiSettings settings = aMap.getUiSettings();
        // 设置定位监听
        aMap.setLocationSource(this);
        // 是否显示定位按钮
        settings.setMyLocationButtonEnabled(false);
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
        // 是否可缩放
        settings.setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);

        //权限申请
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initLoc();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
            }
        });
    }



    private void initLoc() {
        // A client started when the fragment was shown before stops first.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // 初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Fixes then arrive about once a second, but onLocationChanged uses only the first
        // successful one.
        mLocationClient.startLocation();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }


    /**
     * Releases the map view and the location client and unregisters from EventBus, pairing with
     * initView, initLoc and initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * onResume, onPause and onSaveInstanceState all forward to the MapView so it follows the
     * fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map passes its listener here once setMyLocationEnabled is on; onLocationChanged
        // relays the first fix through it.
        mListener = listener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix. Failed fixes are ignored and leave isFirstLoc true,
        // so a later good fix still counts as the first.
        if (amapLocation != null
                && amapLocation.getErrorCode() == 0 && isFirstLoc) {
            this.amapLocation = amapLocation;
            // Zooms to level 8 and then centers on the fix, as two separate camera moves.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(8));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
            // Passes the fix to the map's location layer; the style set in initMap keeps its dot
            // hidden.
            mListener.onLocationChanged(amapLocation);
            // Clearing the flag makes every later fix a no-op and lets onInfoEvent geocode new
            // task lists at once.
            isFirstLoc = false;
            // 添加Marker覆盖物

            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            // removeMarker always returns true, so this rests on data alone. Task data that
            // arrives through InfoEvent after the first fix is geocoded in onInfoEvent.
            if (removeMarker() && data != null) {
                for (IndexSamplerResp.DataBean.TaskListBean task : data) {
                    GeocodeQuery query = new GeocodeQuery(task.getCustomeraddress(), "");
                    // The query object is the key, so onGeocodeSearched can find this task from
                    // the query carried back in its result.
                    queryTasks.put(query, task);
                    geocoderSearch.getFromLocationNameAsyn(query);
                }
            }
        }
    }


    /**
     * Removes and destroys every tracked marker, clears the option list and forgets the queries
     * still on their way. Always returns true.
     */
    private boolean removeMarker() {
        if (markerOptionsList != null && markerOptionsList.size() > 0) {
            markerOptionsList.clear();
        }
        if (markerList != null && markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.remove();
                marker.destroy();
            }
            markerList.clear();
        }
        // With the map empty, any result still arriving for an old query fails the containsKey
        // check in onGeocodeSearched and is dropped.
        queryTasks.clear();
        return true;
    }


    /**
     * 接收任务列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(InfoEvent event) {
        // Replaces the task list. Before the first location fix, markers are built on that fix.
        data = event.getDatas();
        // isFirstLoc is tested first, so before the first fix nothing is removed or queried and
        // only data is stored.
        if (!isFirstLoc && removeMarker() && data != null) {
            for (IndexSamplerResp.DataBean.TaskListBean task : data) {
                GeocodeQuery query = new GeocodeQuery(task.getCustomeraddress(), "");
                queryTasks.put(query, task);
                geocoderSearch.getFromLocationNameAsyn(query);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 地址解析失败时跳过该任务; a result for a task list since replaced is skipped too.
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()
                || !queryTasks.containsKey(geocodeResult.getGeocodeQuery())) {
            return;
        }
        // Only the first address of a result is used. rCode plays no part; a result is judged by
        // its address list and its query alone.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        // Measures the straight-line distance from the stored first fix to the geocoded point and
        // passes it, with the point and the task's customer name, to AMapUtil.getMarkerOptions.
        // The added marker is tracked so removeMarker can clear it.
        markerList.add(aMap.addMarker(AMapUtil.getMarkerOptions(latLonPoint.getLatitude(), latLonPoint.getLongitude(),
                AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())),
                queryTasks.get(geocodeResult.getGeocodeQuery()).getCustomername())));
    }
}
