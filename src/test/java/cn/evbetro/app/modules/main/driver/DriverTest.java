/*
 * Tests the driver's home tab and the trip screen. It covers starting and ending trips through the
 * camera or an album file, entering mileage, and checking what the server stored by fetching the
 * driver endpoint with the session token. home() signs in, waits for the trip list and sets main.
 * photo() finds the capture intent the app fired, supplies PHOTO and returns the TripActivity that
 * follows. Coordinates come from a simulated GPS fix, or for album photos from values set on
 * GPSFormatUtils before the trip screen opens.
 */
package cn.evbetro.app.modules.main.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.driver.trip.TripActivity;
import cn.evbetro.app.util.GPSFormatUtils;
import cn.evbetro.app.util.LocationUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renronex.commonlib.PhotoViewPagerActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric really decode and encode bitmaps. servedCompressed
 * depends on this to find real JPEG bytes on the server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverTest extends AppTestBase {

    /** A 16x16 PNG, the camera's capture. */
    private static final byte[] PHOTO = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mNYQCJgGNUwqmH4agAALiHgEKU0fNUAAAAASUVORK5CYII=");

    /**
     * Set by home(). photo(), tripRow() and the assertions all read it.
     */
    private MainActivity main;

    /** Signs in as the driver 赵磊; his tab opens first and loads his vehicle and trips. */
    private View home() {
        main = signIn("13800000104", "123456", MainActivity.class);
        // Waits for a label from the loaded trip list before returning the start-record button.
        waitFor(() -> shows(main, "CY-2024-05-01-01"));
        return main.findViewById(R.id.rl_start_record);
    }

    /** Answers the camera the app opened with a photo; returns the trip screen that follows. */
    private TripActivity photo() {
        Intent camera;
        do {
            // Skips any other activities the app started until the image-capture intent turns up.
            camera = shadowOf(app).getNextStartedActivity();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        // The photo is written before the result is delivered, because the result Intent is null
        // and carries nothing itself.
        shoot(camera, PHOTO);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        return opened(TripActivity.class);
    }

    private static File write(File file) {
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(PHOTO);
        } catch (IOException e) {
            // A failed write becomes an AssertionError, so callers fail the test without handling
            // checked exceptions.
            throw new AssertionError(e);
        }
        return file;
    }

    private static void submit(TripActivity trip, String mileage) {
        ((EditText) trip.findViewById(R.id.et_trip)).setText(mileage);
        // The toolbar's right button submits whatever mileage was typed.
        trip.findViewById(R.id.tv_toolbar_right).performClick();
    }

    private void locatedAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through Robolectric's LocationManager shadow. The start-trip test then
        // waits until LocationUtils holds its latitude.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** What the server answers to a GET of the address, as the signed-in user. */
    private static byte[] get(String url) throws IOException {
        // Uses the session token held by Store, so the server answers as the signed-in driver.
        Request request = new Request.Builder().url(url).header("token", Store.getInstance().getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    /** The driver's latest trip as the server keeps it. */
    private static JsonObject latestTrip() throws IOException {
        String home = new String(get(SPUtils.getInstance().getString("serverUrl") + "index/driver"), StandardCharsets.UTF_8);
        // Takes the first trip of the first hismileage group, which the tests read as the one just
        // written.
        return JsonParser.parseString(home).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("hismileage").get(0).getAsJsonObject()
                .getAsJsonArray("lstVehicleMileage").get(0).getAsJsonObject();
    }

    /** True when the photo kept under the trip's path is served back as a JPEG (the compressed capture). */
    private static boolean servedCompressed(JsonObject trip, String path) throws IOException {
        byte[] photo = get(SPUtils.getInstance().getString("downloadurl") + "tripAttachment/" + trip.get(path).getAsString());
        // JPEG data begins with the bytes FF D8, while PHOTO is a PNG. This is true only if the
        // app re-encoded the capture before uploading it.
        return photo.length > 2 && (photo[0] & 0xff) == 0xff && (photo[1] & 0xff) == 0xd8;
    }

    /** A trip's row of a group's nested list, in list order. */
    private View tripRow(int group, int trip) {
        RecyclerView groups = main.findViewById(R.id.recyclerview);
        // Each group row holds its own nested RecyclerView with the same id. Both indexes count
        // laid-out children.
        return ((RecyclerView) groups.getChildAt(group).findViewById(R.id.recyclerview)).getChildAt(trip);
    }

    @Test
    public void driverHomeShowsVehicleDriverAndTripsByGroup() {
        View start = home();
        assertTrue(shows(main, "车牌号：粤A12345"));
        assertTrue(shows(main, "司机：赵磊"));
        assertTrue(shows(main, "电话：13800000104"));
        assertTrue(start.isClickable());
        assertTrue(shows(main, "开始时间  2024-05-01"));
        assertTrue(shows(main, "10230公里"));
        assertTrue(shows(main, "结束时间  2024-05-01"));
        assertTrue(shows(main, "10342公里"));
        // The loaded trip is already ended, so its end button is hidden.
        assertEquals(View.GONE, tripRow(0, 0).findViewById(R.id.ibtn_end).getVisibility());
    }

    @Test
    public void startTripSendsPhotoMileageAndLocationThenListRefreshes() throws IOException {
        locatedAt(22.54, 113.95);
        home().performClick();
        TripActivity trip = photo();
        // Waits until the simulated fix has reached LocationUtils, so the submitted trip carries
        // those coordinates.
        waitFor(() -> LocationUtils.latitude == 22.54);
        submit(trip, "10400");
        waitFor(() -> trip.isFinishing() && shows(main, "10400公里"));
        // A newly started trip is open: its end button shows, and starting stays disabled until it
        // ends.
        assertEquals(View.VISIBLE, tripRow(0, 0).findViewById(R.id.ibtn_end).getVisibility());
        assertFalse(main.findViewById(R.id.rl_start_record).isClickable());
        JsonObject sent = latestTrip();
        assertEquals("22.54", sent.get("startlatitude").getAsString());
        assertEquals("113.95", sent.get("startlongitude").getAsString());
        assertEquals("粤A12345", sent.get("vehicleno").getAsString());
        assertTrue(servedCompressed(sent, "startattachpath"));
    }

    @Test
    public void endOpenTripFromItsEndButton() throws IOException {
        home().performClick();
        // A trip is started first, so that an open trip exists to end.
        submit(photo(), "10400");
        waitFor(() -> shows(main, "10400公里"));
        tripRow(0, 0).findViewById(R.id.ibtn_end).performClick();
        TripActivity end = photo();
        submit(end, "10480");
        waitFor(() -> end.isFinishing() && shows(main, "10480公里"));
        assertEquals(View.GONE, tripRow(0, 0).findViewById(R.id.ibtn_end).getVisibility());
        // Once the trip ends, the start button becomes clickable again.
        assertTrue(main.findViewById(R.id.rl_start_record).isClickable());
        assertTrue(servedCompressed(latestTrip(), "endattachpath"));
    }

    @Test
    public void tripPhotosOpenInTheViewer() {
        home();
        tripRow(0, 0).performClick();
        PhotoViewPagerActivity viewer = opened(PhotoViewPagerActivity.class);
        String trips = "http://evbetro.example/files/tripAttachment/";
        // Both of the trip's photo paths are handed to the viewer as full download addresses.
        assertArrayEquals(new String[]{trips + "grey.png", trips + "grey.png"}, viewer.getIntent().getStringArrayExtra("photos"));
        waitFor(() -> ((ImageView) viewer.findViewById(R.id.pv)).getDrawable() != null);
    }

    @Test
    public void emptyMileageShowsItsBannerAndStaysOpen() {
        home();
        // Opens the trip screen directly through Navigator with a photo file written by hand, so
        // no camera is involved.
        Navigator.getInstance().toTrip(write(new File(app.getCacheDir(), "trip.png")).getPath(), "g1", "粤A12345", "");
        TripActivity trip = opened(TripActivity.class);
        // Input made only of a space is rejected just like empty input.
        submit(trip, " ");
        assertTrue(shows(trip, "请输入里程数"));
        assertFalse(trip.isFinishing());
    }

    @Test
    public void endedTripShowsItsMessageAndOpensNoCamera() {
        home();
        tripRow(0, 0).findViewById(R.id.ibtn_end).performClick();
        assertTrue(shows(main, "此行程已经结束了~"));
        // An ended trip starts no activity at all, so no camera opens.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void albumTripSendsThePhotosLatitudeAndLongitude() throws IOException {
        home();
        // For the album path, with a last argument of 2, the sent coordinates are the ones set on
        // GPSFormatUtils here before the screen opens.
        GPSFormatUtils.latitude = "23.12";
        GPSFormatUtils.longitude = "113.26";
        Navigator.getInstance().toTrip(write(new File(app.getCacheDir(), "album.png")).getPath(), "g1", "粤A12345", "2");
        TripActivity start = opened(TripActivity.class);
        submit(start, "10400");
        waitFor(start::isFinishing);
        JsonObject sent = latestTrip();
        assertEquals("23.12", sent.get("startlatitude").getAsString());
        assertEquals("113.26", sent.get("startlongitude").getAsString());
        GPSFormatUtils.latitude = "23.13";
        GPSFormatUtils.longitude = "113.27";
        // Passing the started trip's id as the second argument ends that trip instead of starting
        // a new one, as the end coordinates checked below show.
        Navigator.getInstance().toTrip(new File(app.getCacheDir(), "album.png").getPath(), sent.get("id").getAsString(), "", "2");
        TripActivity end = opened(TripActivity.class);
        submit(end, "10480");
        waitFor(end::isFinishing);
        sent = latestTrip();
        assertEquals("23.13", sent.get("endlatitude").getAsString());
        assertEquals("113.27", sent.get("endlongitude").getAsString());
    }
}
