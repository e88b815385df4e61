// Stand-in for the AMap map SDK (com.amap.api.maps.MapView). No map tiles: it draws the markers of
// its AMap (dot, title, and the snippet while the info window shows) and the user's location dot,
// placed by Web Mercator projection around the camera centre. Tapping a marker calls the marker
// click listener. The camera survives onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "amap.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE9EFE2);
        paint.setTextSize(12 * density);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            map.target = new LatLng(camera[0], camera[1]);
            map.zoom = (float) camera[2];
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(KEY_CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    /** Nothing renders in the background, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Here this only turns the location layer off and drops the markers, whereas AMap's
     * MapView.onDestroy also releases the map's rendering resources.
     */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.markers.clear();
    }

    /** Screen position of a point, from its Mercator offset to the camera centre. */
    private PointF toScreen(double latitude, double longitude) {
        double worldPx = 256 * density * Math.pow(2, map.zoom);
        double x = (longitude - map.target.longitude) / 360 * worldPx;
        double y = (mercator(map.target.latitude) - mercator(latitude)) / (2 * Math.PI) * worldPx;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.myLocation != null && map.myLocationStyle.isMyLocationShowing()) {
            PointF p = toScreen(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
            paint.setColor(Color.BLACK);
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), p.x + 8 * density, p.y, paint);
            }
            if (marker.isInfoWindowShown() && marker.getSnippet() != null) {
                canvas.drawText(marker.getSnippet(), p.x + 8 * density, p.y + 14 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled, selecting the nearest marker within 24 dp; there are no
        // pan or pinch gestures here, unlike AMap, where dragging and pinching move and zoom the
        // camera.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Marker hit = null;
            float best = 24 * density;
            for (Marker marker : map.markers) {
                PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
                float d = (float) Math.hypot(p.x - event.getX(), p.y - event.getY());
                if (d <= best) {
                    best = d;
                    hit = marker;
                }
            }
            if (hit != null && (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(hit))) {
                hit.showInfoWindow();
            }
        }
        return true;
    }
}
