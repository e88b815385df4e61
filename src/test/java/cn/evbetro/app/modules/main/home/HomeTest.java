/*
 * Drives the home tab of the signed-in main screen under Robolectric, with Geocoder swapped for
 * PlacesGeocoder so each test decides which addresses resolve. Most tests start from taskList,
 * which opens the tab, stores it in home and waits for the four seeded rows. They then act through
 * rows, dialogs, the scanner result and the map page, and check the intents started on the
 * application's shadow. The geocoder's static PLACES and LOOKUPS are shared by every test in the
 * run and are reset before each one. Some tests point the stored serverUrl at a path the server
 * answers with 404 so that requests fail.
 */
package cn.evbetro.app.modules.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.InfoEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.main.home.info.InfoFragment;
import cn.evbetro.app.modules.main.home.order.TaskOrderFragment;
import cn.evbetro.app.modules.main.home.order.TaskOrderPresenter;
import cn.evbetro.app.view.dialog.PhoneInfoDialog;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renronex.commonlib.zxing.android.CaptureActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with a geocoder whose places the tests give.
 */
@Config(shadows = PlacesGeocoder.class)
public class HomeTest extends TaskScreenTestBase {

    /**
     * Set only by taskList; scan and the map test read it, so they need taskList to run first.
     */
    private HomeFragment home;

    @Before
    public void noPlaces() {
        // PLACES is static, so a place put by one test would still resolve in the next; the
        // navigation and map tests rely on unregistered addresses finding nothing.
        PlacesGeocoder.PLACES.clear();
        // Restarts the count that the navigation test waits to see reach 1.
        PlacesGeocoder.LOOKUPS.set(0);
    }

    /** The 首页 tab's task list (任务单), loaded. */
    private TaskOrderFragment taskList() {
        // tab returns whichever shown fragment has a view; the cast assumes the 首页 tab's fragment
        // is a HomeFragment.
        home = (HomeFragment) tab("首页");
        // Index 0 picks the first TaskOrderFragment among home's child fragments.
        TaskOrderFragment list = child(home, TaskOrderFragment.class, 0);
        // Four is the number of open tasks the server returns for this account; waiting here means
        // callers get the loaded list, not an empty adapter.
        waitForRows(list, 4);
        return list;
    }

    /** Sends what the scanner read back to the scan button's request. */
    private void scan(String code) {
        home.getView().findViewById(R.id.ibtn_zxing).performClick();
        // Taking the request off the shadow's queue also yields the exact intent that
        // receiveResult needs to route the result back to this request.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text travels in the codedContent extra.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    @Test
    public void taskListShowsOpenTasksAndDriverAndRefreshes() {
        TaskOrderFragment list = taskList();
        assertEquals("广州绿源化工有限公司", rowText(list, 0, R.id.tv_customer_name));
        assertEquals("待作业", rowText(list, 0, R.id.tv_status));
        // The vehicle and driver lines are searched for on the whole main screen, not inside the
        // list.
        assertTrue(shows(main, "车牌号：粤A12345") && shows(main, "司机：赵磊") && shows(main, "电话：13800000104"));

        // A failed refresh shows why and the error state; 重试 loads again.
        String server = SPUtils.getInstance().getString("serverUrl");
        // Only the stored URL changes; the original is kept in server so the retry below can reach
        // the working endpoint again.
        SPUtils.getInstance().put("serverUrl", "http://evbetro.example/moved/");
        // pull scrolls to row 0 first, since a downward drag refreshes from the top of the list.
        pull(list);
        waitFor(() -> shows(main, "加载失败"));
        assertTrue(shows(main, "服务器错误 404"));
        // Restored before the retry; without this, 重试 would hit the same 404.
        SPUtils.getInstance().put("serverUrl", server);
        click(list.getView(), "重试");
        // Both conditions together show that the error view is gone and the full list is back.
        waitFor(() -> !shows(main, "加载失败") && rows(list).getAdapter().getItemCount() == 4);
    }

    @Test
    public void pullingUpAtTheLastRowLoadsTheNextPage() throws Exception {
        TaskOrderFragment list = taskList();
        // mPresenter is declared on BaseFragment, and getDeclaredField finds only fields declared
        // by that exact class, so looking it up on TaskOrderFragment would throw
        // NoSuchFieldException.
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        // 18 open tasks: a full page of 15, then 3; the rows hold phone and navigation buttons
        ((TaskOrderPresenter) presenter.get(list)).setTaskOrderModel((pageIndex, pageSize, keywords) -> {
            // Builds the task array as JSON with unquoted names and single quotes, which Gson's
            // lenient fromJson accepts.
            StringBuilder rows = new StringBuilder();
            // pageIndex arrives as a string: page "1" yields 15 rows and any other page 3, so
            // pages 1 and 2 give 15 + 3 = 18.
            for (int i = 0; i < ("1".equals(pageIndex) ? 15 : 3); i++) {
                // Ids join page and index, for example p10 to p114 and then p20 to p22, so no two
                // rows share an id.
                rows.append(i > 0 ? "," : "").append("{id:'p").append(pageIndex).append(i).append("',samplestarttime:'2024-05-01 08:00:00',status:3000}");
            }
            // Observable.just emits the one parsed reply on subscription and completes.
            return Observable.just(new Gson().fromJson("{code:1,data:{taskList:[" + rows + "]}}", IndexSamplerResp.class));
        });
        // The new model only answers later requests, so the list is refreshed to load page 1 from
        // it.
        pull(list);
        // A full page of 15 lets the list ask for more.
        waitForRows(list, 15);
        // Scrolls the last row, position 14, into view so the upward drag starts at the bottom.
        row(list, 14);
        // A negative distance drags upward, the load-more gesture.
        drag(list.getView().findViewById(R.id.refreshLayout), -300);
        // Eighteen rather than three shows that page 2 was appended after page 1 instead of
        // replacing it.
        waitForRows(list, 18);
    }

    @Test
    public void searchFiltersTheListAndClearingReloadsIt() {
        TaskOrderFragment list = taskList();
        // The search box belongs to the home fragment, not to the task list.
        EditText box = home.getView().findViewById(R.id.et_search);
        // Two spaces count as empty input, so the search is refused with a toast.
        search(box, "  ");
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        // Blank text in the box reloads the whole list: let that reply land first.
        settle();
        // The spaces around the term are deliberate: the padded term still has to match exactly
        // one seeded customer.
        search(box, " 顺达 ");
        waitForRows(list, 1);
        assertEquals("佛山顺达电镀厂", rowText(list, 0, R.id.tv_customer_name));
        // Let the search's reply land first.
        settle();
        // A term no customer contains empties the list and shows the 暂无数据 state.
        search(box, "无此客户");
        waitFor(() -> shows(main, "暂无数据"));
        // Clearing the text, with no Enter pressed, is enough to reload the full list.
        box.setText("");
        waitFor(() -> !shows(main, "暂无数据") && rows(list).getAdapter().getItemCount() == 4);
    }

    @Test
    public void tappingARowOpensItsDetail() {
        // Position 1 is the second seeded task; detailOpened waits for TaskDetailActivity and
        // returns the bean passed in its dataBean extra.
        row(taskList(), 1).performClick();
        TaskListResp.DataBean task = detailOpened();
        assertEquals("t2", task.getId());
        assertEquals(3100, task.getStatus());
        assertEquals("c2", task.getCustomerid());
    }

    @Test
    public void scannedCodeOpensTheTaskOrShowsWhyNot() {
        // Called for its side effect of setting home, which scan needs.
        taskList();
        // The scanned id is looked up through the server, and the task it returns is what the
        // detail screen receives.
        scan("t3");
        TaskListResp.DataBean task = detailOpened();
        assertEquals("t3", task.getId());
        assertEquals("东莞新能纸业有限公司", task.getCustomername());
        assertEquals(3110, task.getStatus());
        assertEquals("c3", task.getCustomerid());

        // A lookup that fails (here the server answers 404) shows why.
        SPUtils.getInstance().put("serverUrl", "http://evbetro.example/moved/");
        // With the URL moved, the lookup for the same code fails and its HTTP status is shown.
        scan("t3");
        waitFor(() -> shows(main, "服务器错误 404"));
    }

    @Test
    public void callingTheCustomerAsksFirstAndNeedsAPhone() {
        TaskOrderFragment list = taskList();
        // Row 0's phone button first shows a confirm dialog; no call starts until OK is tapped.
        row(list, 0).findViewById(R.id.ibtn_phone).performClick();
        waitFor(() -> dialogWith(R.id.tv_message) != null);
        // The message joins the contact name and phone number with a colon.
        assertEquals("黄经理:13900000001", ((TextView) dialogWith(R.id.tv_message).findViewById(R.id.tv_message)).getText().toString());
        tapInDialog(R.id.btn_ok);
        Intent call = shadowOf(app).getNextStartedActivity();
        // The call goes out directly as ACTION_CALL with a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // Replaces the adapter's data with one task whose contact phone is empty.
        list.setData(Collections.singletonList(new Gson().fromJson("{id:'t1',customercontactphone:'',samplestarttime:'2024-05-01'}",
                IndexSamplerResp.DataBean.TaskListBean.class)));
        row(list, 0).findViewById(R.id.ibtn_phone).performClick();
        // Runs whatever the click posted to the main looper, so a dialog shown late would still be
        // caught by the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogWith(R.id.tv_message));
    }

    @Test
    public void navigationUsesTheStoredOrGeocodedPlace() {
        TaskOrderFragment list = taskList();
        // Registering a package with this name makes the app treat that map app as installed, so
        // its choice starts a route instead of a store page.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        // Row 0's task carries stored coordinates, which are used without a geocoder lookup.
        row(list, 0).findViewById(R.id.ibtn_nav).performClick();
        tapInDialog(R.id.tv_autonavi);
        String route = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(route, route.startsWith("androidamap://route?") && route.contains("&dlat=23.17&dlon=113.45&dname=广州市黄埔区科学大道100号"));
        // Waiting for the dialog to close keeps dialogWith from finding this one on the next tap.
        tapInDialog(R.id.tv_cancel);
        waitFor(() -> dialogWith(R.id.tv_autonavi) == null);

        // t3 has no coordinates: its address is geocoded first; an address without a place opens nothing.
        row(list, 2).findViewById(R.id.ibtn_nav).performClick();
        // The first tap on the third row geocodes its address; with no place registered, the
        // lookup returns nothing and no route opens.
        waitFor(() -> PlacesGeocoder.LOOKUPS.get() == 1);
        // Registering the place now lets the second tap resolve it.
        PlacesGeocoder.PLACES.put("东莞市麻涌镇新沙港工业区", new double[]{22.96, 113.6});
        row(list, 2).findViewById(R.id.ibtn_nav).performClick();
        tapInDialog(R.id.tv_autonavi);
        // Exactly one navigation choice dialog is showing, so the failed first attempt left none
        // behind.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_autonavi) != null).count());
        route = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(route, route.contains("&dlat=22.96&dlon=113.6&dname=东莞市麻涌镇新沙港工业区"));
    }

    /** Tencent map routes as the other two do; without an app store a missing map app only shows its toast. */
    @Test
    public void tencentMapRoutesAndNoAppStoreDoesNotCrash() {
        // No map app is installed in this test yet, so this choice leads to the store.
        row(taskList(), 0).findViewById(R.id.ibtn_nav).performClick();
        tapInDialog(R.id.tv_tencentmap);
        assertEquals("market://details?id=com.tencent.map", shadowOf(app).getNextStartedActivity().getDataString());
        PackageInfo tencent = new PackageInfo();
        tencent.packageName = "com.tencent.map";
        shadowOf(app.getPackageManager()).installPackage(tencent);
        // The choice dialog is still showing after the store page opened, so it can be tapped
        // again.
        tapInDialog(R.id.tv_tencentmap);
        String route = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(route, route.startsWith("qqmap://map/routeplan?") && route.contains("&to=广州市黄埔区科学大道100号&tocoord=23.17,113.45"));

        shadowOf(app).checkActivities(true);
        // The tv_autonavi app is not installed in this test, so its store link cannot open either;
        // the tap only has to not crash.
        tapInDialog(R.id.tv_autonavi);
        tapInDialog(R.id.tv_baidumap);
        // The latest toast comes from the tv_baidumap choice, which was tapped last.
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneListDialsTheTappedRowsNumber() {
        // Granted up front, so the tap is expected to start the call at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Two numbers give two rows; the test taps the second.
        PhoneInfoDialog.newInstance(new ArrayList<>(Arrays.asList("13900000001", "13900000002"))).show(main.getSupportFragmentManager());
        waitFor(() -> dialogWith(R.id.ibtn_close) != null);
        RecyclerView rows = dialogWith(R.id.ibtn_close).findViewById(R.id.recyclerview);
        // Waits until the second row is bound before tapping its button.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ibtn_item_phone).performClick();
        assertEquals("tel:13900000002", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void mapMarksTheListedTasksWithTheirDistance() throws Exception {
        taskList();
        // The last known GPS position is set at the first task's place, so that task's distance
        // reads 0.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.17);
        here.setLongitude(113.45);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Three of the four task addresses get places; the third task's address is left out.
        PlacesGeocoder.PLACES.put("广州市黄埔区科学大道100号", new double[]{23.17, 113.45});
        PlacesGeocoder.PLACES.put("佛山市顺德区大良工业路8号", new double[]{22.84, 113.25});
        PlacesGeocoder.PLACES.put("广州市白云区石井大道200号", new double[]{23.21, 113.22});

        // Switches home's inner tab to the map page.
        click(home.getView().findViewById(R.id.tab), "路径信息");
        AMap map = ((MapView) child(home, InfoFragment.class, 0).getView().findViewById(R.id.map)).getMap();
        // The map's marker list is read through its private markers field.
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Marker> markers = (List<Marker>) field.get(map);
        // Four tasks, one of them without a place, give three markers.
        waitFor(() -> markers.size() == 3);
        // t3's address has no place: it is skipped and the later names stay with their own tasks.
        assertEquals("广州绿源化工有限公司 距离0米", markers.get(0).getTitle() + " " + markers.get(0).getSnippet());
        // Worked example: from (23.17, 113.45) to (22.84, 113.25) is about 36.7 km north–south and
        // 20.5 km east–west, about 42.0 km in all, shown in kilometres with one decimal, while
        // zero is shown in metres.
        assertEquals("佛山顺达电镀厂 距离42.0公里", markers.get(1).getTitle() + " " + markers.get(1).getSnippet());
        assertEquals("广州白云污水处理厂", markers.get(2).getTitle());

        // Shown again, the map keeps one location client running.
        InfoFragment info = child(home, InfoFragment.class, 0);
        // The location client is read by reflection so its instance can be compared across a hide
        // and show.
        Field client = InfoFragment.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        Object first = client.get(info);
        // Leaving for the task list and coming back shows the map page again.
        click(home.getView().findViewById(R.id.tab), "任务单");
        click(home.getView().findViewById(R.id.tab), "路径信息");
        assertNotSame(first, client.get(info));
        Field started = AMapLocationClient.class.getDeclaredField("started");
        started.setAccessible(true);
        // The earlier client's started flag is false: it was stopped, and only the new client
        // runs.
        assertFalse(started.getBoolean(first));

        // A task list that comes after the fix, here a shorter one, replaces the marks.
        InfoEvent later = new InfoEvent();
        // One task with only a name and an address, carried in an InfoEvent.
        later.setDatas(Collections.singletonList(new Gson().fromJson("{customername:'佛山顺达电镀厂',customeraddress:'佛山市顺德区大良工业路8号'}",
                IndexSamplerResp.DataBean.TaskListBean.class)));
        EventBus.getDefault().post(later);
        // The three earlier markers are gone and only the new task is marked.
        waitFor(() -> markers.size() == 1 && markers.get(0).getTitle().equals("佛山顺达电镀厂"));
    }
}
