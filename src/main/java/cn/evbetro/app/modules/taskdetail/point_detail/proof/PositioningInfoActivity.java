/*
 * Places a marker and the camera at one coordinate passed in the intent. initData reads the two
 * extras first, and then initView builds the map from them. The remaining lifecycle callbacks are
 * passed on to the MapView, which must receive them to draw and to free itself.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Shows where an evidence or sign-in record was taken: a map with a marker at the String extras
 * "latitude" and "longitude" (decimal degrees).
 */
@Route(path = "/point/positioninginfo", extras = 111)
public class PositioningInfoActivity extends BaseBackActivity {
    @BindView(R.id.map)
    MapView mapView;
    private String latitude;
    private String longitude;

    @Override
    public int bindLayout() {
        return R.layout.activity_positioning_info;
    }

    @Override
    public void initData() {
        // Read as strings and parsed only in initView.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The MapView gets onCreate with the saved state before its map is fetched.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        // Both extras must be present and numeric, because Double.parseDouble throws on null or
        // unparsable text.
        LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        aMap.addMarker(new MarkerOptions().position(position));
        // Sets the zoom first, then centres on the marker, so the view ends at zoom 16 over the
        // point.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "定位信息";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView pauses and resumes its rendering together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state in the bundle that initView later passes to its
        // onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, which unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }
}
