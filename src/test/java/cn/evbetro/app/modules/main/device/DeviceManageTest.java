/*
 * Drives the device tab's child pages (receive, return and query) and the details and settings
 * screens they open, asserting on list rows, toasts, dialogs and server replies. Every test first
 * calls openDeviceTab, which signs in and sets main. page, scan and the permission test all read
 * main. Lists are read through codes(), which walks the RecyclerView's adapter. Single rows come
 * from row(), which scrolls a position into view before handing back its item view. Receiving and
 * returning go through the remark dialog: remarkDialog() finds it and confirmRemark() fills and
 * confirms it.
 */
package cn.evbetro.app.modules.main.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.api.account.resp.ReturnListResp;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.device.details.DeviceDetailsActivity;
import cn.evbetro.app.modules.main.device.give_back.DeviceGiveBackFragment;
import cn.evbetro.app.modules.main.device.give_back.DeviceGiveBackModel;
import cn.evbetro.app.modules.main.device.query.DeviceQueryFragment;
import cn.evbetro.app.modules.main.device.receive.ReceiveFragment;
import cn.evbetro.app.modules.main.device.setting.DeviceSettingActivity;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renronex.commonlib.zxing.android.CaptureActivity;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device tab of a sampler (13800000101 张伟, who holds DEV-003) against the stand-in server. */
public class DeviceManageTest extends AppTestBase {

    /**
     * Set by openDeviceTab. Every helper that touches the activity depends on that call having run
     * first.
     */
    private MainActivity main;

    // ---- one test per job ----

    @Test
    public void receiveFromTheListAsksARemarkAndRefreshesTheOtherTabs() {
        ReceiveFragment receive = openDeviceTab(ReceiveFragment.class);
        DeviceGiveBackFragment giveBack = page(DeviceGiveBackFragment.class);
        // Both pages must show their starting lists before acting: three devices to receive, and
        // DEV-003 already held. Otherwise the later waits could pass on lists that were never
        // loaded.
        waitFor(() -> codes(receive).equals(list("DEV-001", "DEV-002", "DEV-006")));
        waitFor(() -> codes(giveBack).equals(list("DEV-003")));

        // The row's tv_right_menu button opens the remark dialog that confirmRemark then fills.
        row(receive, "DEV-001").findViewById(R.id.tv_right_menu).performClick();
        confirmRemark("水质监测用");

        waitFor(() -> "领用成功".equals(ShadowToast.getTextOfLatestToast()));
        // One receive updates both pages: DEV-001 leaves this list and shows up in the return list
        // ahead of DEV-003.
        waitFor(() -> codes(receive).equals(list("DEV-002", "DEV-006")));
        waitFor(() -> codes(giveBack).equals(list("DEV-001", "DEV-003")));
    }

    @Test
    public void scanReceivesAskingARemarkOnlyWhenTheSwitchIsOpen() {
        ReceiveFragment receive = openDeviceTab(ReceiveFragment.class);
        // Also waits for the remark switch, which openDeviceTab cleared, to come back as Open from
        // the server. Without this the first scan could run before the dialog rule is known.
        waitFor(() -> codes(receive).size() == 3 && switchLoaded());

        scan(receive, "DEV-002");
        // An empty remark is accepted when receiving.
        confirmRemark("");
        waitFor(() -> codes(receive).equals(list("DEV-001", "DEV-006")));

        // Changing the switch locally to Close makes the next scan receive straight away, so no
        // remark dialog exists afterwards.
        SPUtils.getInstance().put("Device_GetNoRemark", "Close");
        scan(receive, "DEV-006");
        waitFor(() -> codes(receive).equals(list("DEV-001")));
        assertNull(remarkDialog());
    }

    @Test
    public void returnFromTheListPutsTheDeviceBackInStock() {
        DeviceGiveBackFragment giveBack = openDeviceTab(DeviceGiveBackFragment.class);
        ReceiveFragment receive = page(ReceiveFragment.class);
        // The receive list's size is awaited too, so its later growth from three to four entries
        // is a real refresh.
        waitFor(() -> codes(giveBack).equals(list("DEV-003")) && codes(receive).size() == 3);

        row(giveBack, "DEV-003").findViewById(R.id.tv_right_menu).performClick();
        confirmRemark("已清洁");

        waitFor(() -> "归还成功".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing held, the page shows its empty state. codes() then gives an empty list
        // because the RecyclerView is not shown.
        waitFor(() -> codes(giveBack).isEmpty() && shows(main, "暂无数据"));
        // The returned device goes back into the receive list, between DEV-002 and DEV-006.
        waitFor(() -> codes(receive).equals(list("DEV-001", "DEV-002", "DEV-003", "DEV-006")));
    }

    @Test
    public void queryFiltersByStockAndConditionAndSearches() {
        DeviceQueryFragment query = openDeviceTab(DeviceQueryFragment.class);
        View v = query.getView();
        // With the default filters all six devices are listed.
        waitFor(() -> codes(query).size() == 6);

        // The stock and condition radios combine. In stock gives five devices. Adding anomaly
        // narrows that to DEV-004 and DEV-005. Not in stock with anomaly gives none. Not in stock
        // with normal gives only the held DEV-003. Any stock with normal gives the four normal
        // devices.
        v.findViewById(R.id.rb_in_stock).performClick();
        waitFor(() -> codes(query).equals(list("DEV-001", "DEV-002", "DEV-004", "DEV-005", "DEV-006")));
        v.findViewById(R.id.rb_anomaly).performClick();
        waitFor(() -> codes(query).equals(list("DEV-004", "DEV-005")));
        v.findViewById(R.id.rb_no_stock).performClick();
        waitFor(() -> codes(query).isEmpty());
        v.findViewById(R.id.rb_normal).performClick();
        waitFor(() -> codes(query).equals(list("DEV-003")));
        v.findViewById(R.id.rb_all).performClick();
        waitFor(() -> codes(query).equals(list("DEV-001", "DEV-002", "DEV-003", "DEV-006")));
        // rb_all_normal lifts the condition filter, so with any stock all six come back.
        v.findViewById(R.id.rb_all_normal).performClick();
        waitFor(() -> codes(query).size() == 6);

        EditText search = v.findViewById(R.id.et_search);
        // Pressing Enter on an empty box shows a toast and does not search.
        enter(search);
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        search.setText("采样器");
        enter(search);
        // The search 采样器 matches two of the six devices.
        waitFor(() -> codes(query).equals(list("DEV-005", "DEV-006")));
        // Clearing the text restores the full list without pressing Enter.
        search.setText("");
        waitFor(() -> codes(query).size() == 6);
    }

    @Test
    public void rowOpensDetailsWithItsHeaderAndUsageRows() {
        DeviceGiveBackFragment giveBack = openDeviceTab(DeviceGiveBackFragment.class);
        waitFor(() -> codes(giveBack).equals(list("DEV-003")));

        row(giveBack, "DEV-003").performClick();
        DeviceDetailsActivity details = opened(DeviceDetailsActivity.class);

        // The details header fields carry their labels in front of each value, so whole strings
        // are compared.
        assertEquals("设备名称：烟气分析仪", text(details, R.id.tv_device_name));
        assertEquals("设备编号：DEV-003", text(details, R.id.tv_device_number));
        assertEquals("设备型号：testo 350", text(details, R.id.tv_device_type));
        assertEquals("设备状态：正常", text(details, R.id.tv_device_status));
        assertEquals("是否在库：不在库", text(details, R.id.tv_device_is_stock));
        waitFor(() -> usage(details).size() == 1);
        // The date is matched by pattern instead of a literal, while the time must be exactly
        // 07:45:00.
        assertTrue(usage(details).get(0).matches("领用 张伟 \\d{4}-\\d\\d-\\d\\d 07:45:00"));
    }

    /** Each submit stores the chosen status, and the next opening preselects it from the stored code. */
    @Test
    public void settingsStoreEveryStatusUnderItsCodeAndRefreshTheLists() {
        DeviceQueryFragment query = openDeviceTab(DeviceQueryFragment.class);
        ReceiveFragment receive = page(ReceiveFragment.class);
        waitFor(() -> codes(query).size() == 6 && codes(receive).size() == 3);

        // The device starts as 损坏. Each pass checks that the spinner preselects the previous
        // pass's status before picking the next one.
        String current = "损坏";
        for (String status : new String[]{"维修维护", "借出", "检定校准", "正常"}) {
            row(query, "DEV-004").findViewById(R.id.ibtn_setting).performClick();
            DeviceSettingActivity setting = opened(DeviceSettingActivity.class);
            Spinner spinner = setting.findViewById(R.id.spinner);
            assertEquals(current, spinner.getSelectedItem());
            assertEquals("设备编号：DEV-004", text(setting, R.id.tv_device_number));

            // The index is taken from this list, which the test treats as the spinner's item
            // order. For example, 借出 is index 4.
            spinner.setSelection(Arrays.asList("正常", "检定校准", "损坏", "维修维护", "借出").indexOf(status));
            ((EditText) setting.findViewById(R.id.et_device_desc)).setText("改为" + status);
            waitFor(() -> true);
            setting.findViewById(R.id.tv_toolbar_right).performClick();
            // The settings screen finishes only when the submit succeeds. Only after that does the
            // query row show the new status and remark.
            waitFor(setting::isFinishing);
            waitFor(() -> field(query, "DEV-004", R.id.tv_device_status).equals(status));
            assertEquals("改为" + status, field(query, "DEV-004", R.id.tv_remark));
            current = status;
        }
        // Setting DEV-004 back to 正常 puts it in the receive list, which showed only normal devices
        // in stock until now.
        waitFor(() -> codes(receive).contains("DEV-004"));
    }

    // ---- rules and error paths ----

    @Test
    public void settingsRequireARemark() {
        DeviceQueryFragment query = openDeviceTab(DeviceQueryFragment.class);
        waitFor(() -> codes(query).size() == 6);
        row(query, "DEV-001").findViewById(R.id.ibtn_setting).performClick();
        DeviceSettingActivity setting = opened(DeviceSettingActivity.class);

        // Submitting with no description shows the prompt and leaves the screen open.
        setting.findViewById(R.id.tv_toolbar_right).performClick();
        waitFor(() -> shows(setting, "请输入设备描述"));
        assertFalse(setting.isFinishing());
    }

    @Test
    public void scanWithoutCameraPermissionShowsItsMessage() {
        ReceiveFragment receive = openDeviceTab(ReceiveFragment.class);
        // Camera permission is denied before the click, so the app must ask for it. The request is
        // then answered by hand with DENIED through onRequestPermissionsResult.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        receive.getView().findViewById(R.id.fab).performClick();
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        waitFor(() -> shows(main, "没有相机权限~"));
    }

    @Test
    public void returningADeviceNotHeldShowsTheRefusal() {
        DeviceGiveBackFragment giveBack = openDeviceTab(DeviceGiveBackFragment.class);
        // The switch must be loaded so the scan brings up the remark dialog that confirmRemark
        // expects.
        waitFor(() -> codes(giveBack).size() == 1 && switchLoaded());

        // DEV-001 is in stock and not held, so the server refuses the return and the list stays as
        // it was.
        scan(giveBack, "DEV-001");
        confirmRemark("");
        waitFor(() -> "该设备不在您名下，不能归还".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(list("DEV-003"), codes(giveBack));
    }

    /** 16 receive/return rounds: the first page holds 15 records (30 rows), loading more adds the last. */
    @Test
    public void detailsPageTheUsageHistory() {
        DeviceQueryFragment query = openDeviceTab(DeviceQueryFragment.class);
        // The rounds run through the models directly, without the UI. Sixteen receive/return pairs
        // leave 32 history records before details open.
        for (int i = 0; i < 16; i++) {
            done(new DeviceManageModel().deviceReceive("DEV-002", ""));
            done(new DeviceGiveBackModel().deviceReturn("DEV-002", ""));
        }
        waitFor(() -> codes(query).size() == 6);
        row(query, "DEV-002").findViewById(R.id.ibtn_details).performClick();
        DeviceDetailsActivity details = opened(DeviceDetailsActivity.class);
        assertEquals("是否在库：在库", text(details, R.id.tv_device_is_stock));
        // The list is newest first, so the latest return heads it and the receive before it comes
        // second.
        waitFor(() -> usage(details).size() == 30);
        assertTrue(usage(details).get(0).startsWith("归还 张伟"));
        assertTrue(usage(details).get(1).startsWith("领用 张伟"));

        // a pull up at the end of the list loads the next page
        View scroll = (View) details.findViewById(R.id.recyclerview).getParent().getParent();
        scroll.scrollTo(0, Integer.MAX_VALUE);
        waitFor(() -> !scroll.canScrollVertically(1));
        // A negative drag distance pulls up, which loads the next page. The row count grows from
        // 30 to 32, covering all 32 records.
        drag(details.findViewById(R.id.refreshLayout), -300);
        waitFor(() -> usage(details).size() == 32);
    }

    /** A request that fails (the server is not found) shows why and lets the user pull again. */
    @Test
    public void failedHistoryLoadShowsTheMessageAndEndsTheRefresh() {
        openDeviceTab(ReceiveFragment.class);
        String serverUrl = SPUtils.getInstance().getString("serverUrl");
        // Adding a path segment makes every request get 404. The finally block restores the URL so
        // later tests still reach the server.
        SPUtils.getInstance().put("serverUrl", serverUrl + "gone/");
        try {
            // A device carrying only an id is enough for the details screen to send its history
            // request.
            DeviceListResp.DataBean device = new DeviceListResp.DataBean();
            device.setId("d1");
            Navigator.getInstance().toDeviceDetails(device);
            DeviceDetailsActivity details = opened(DeviceDetailsActivity.class);

            waitFor(() -> shows(details, "服务器错误 404"));
            // The refresh text must be gone, which shows that the failure ended the refresh.
            assertFalse(shows(details, "正在刷新..."));
        } finally {
            SPUtils.getInstance().put("serverUrl", serverUrl);
        }
    }

    // ---- helpers ----

    /** Signs in and opens the device tab; the remark switch is cleared first, so switchLoaded() tells when the server's value is in. */
    private <T extends Fragment> T openDeviceTab(Class<T> type) {
        SPUtils.getInstance().put("Device_GetNoRemark", "");
        main = signIn("13800000101", "123456", MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_tab)).getChildAt(2).performClick();
        // page() returns null until the child page has a view, so this wait covers both its
        // creation and its layout.
        waitFor(() -> page(type) != null);
        return page(type);
    }

    private static boolean switchLoaded() {
        return "Open".equals(SPUtils.getInstance().getString("Device_GetNoRemark"));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        // Looks only among the child fragments of the DeviceManageFragment tab. A child with no
        // view counts as absent, so callers keep polling.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DeviceManageFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && child.getView() != null) {
                        return (T) child;
                    }
                }
            }
        }
        return null;
    }

    /** The device codes of the rows a page shows (none while it shows a state such as 暂无数据). */
    private static List<String> codes(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        List<String> codes = new ArrayList<>();
        // The loop stops at the first index where getItem gives null, that is, past the end. The
        // isShown check gives an empty list while a state view hides the list.
        for (int i = 0; rv.isShown() && adapter.getItem(i) != null; i++) {
            Object item = adapter.getItem(i);
            // Rows on the return page are ReturnListResp items. Every other item is read as
            // DeviceListResp.
            codes.add(item instanceof ReturnListResp.DataBean ? ((ReturnListResp.DataBean) item).getDevicecode()
                    : ((DeviceListResp.DataBean) item).getDevicecode());
        }
        return codes;
    }

    /** The device's row, scrolled into view. */
    private static View row(Fragment f, String code) {
        RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
        int position = codes(f).indexOf(code);
        // Rows off screen have no view holder, so the list is scrolled first and the wait below
        // holds until the holder is bound.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String field(Fragment f, String code, int id) {
        return ((TextView) row(f, code).findViewById(id)).getText().toString();
    }

    /** The history rows as "status name time". */
    private static List<String> usage(Activity details) {
        RecyclerView rv = details.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        // Only rows laid out right now are read. Children without tv_status are skipped, so only
        // history entries are counted.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (r.findViewById(R.id.tv_status) != null) {
                rows.add(text(r, R.id.tv_status) + " " + text(r, R.id.tv_name) + " " + text(r, R.id.tv_time));
            }
        }
        return rows;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The remark dialog on show, if any. */
    private static Dialog remarkDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View title = d.findViewById(R.id.tv_title);
            // Dialogs are matched by title because other dialogs can be listed too. isShowing
            // drops the ones already dismissed.
            if (d.isShowing() && title != null && "设备备注".equals(((TextView) title).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Types the remark into the remark dialog and confirms. */
    private static void confirmRemark(String remark) {
        // Fails the test when no remark dialog is open.
        Dialog dialog = notNull(remarkDialog());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(remark);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Taps the page's scan button and hands it the scanner's result. */
    private void scan(Fragment f, String code) {
        f.getView().findViewById(R.id.fab).performClick();
        // The scan button must start CaptureActivity for a result. The scanned code is fed back
        // under the codedContent extra with RESULT_OK.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    private static void enter(EditText box) {
        // Only ACTION_DOWN is sent, and that is enough to trigger the search box's Enter handling.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Runs one request through the app's own model and waits for its reply. */
    private static void done(Observable<?> request) {
        // The one-element array lets the lambda set a flag. waitFor polls it, so each request has
        // replied before the next one is sent.
        boolean[] replied = {false};
        request.subscribe(r -> replied[0] = true);
        waitFor(() -> replied[0]);
    }

    private static List<String> list(String... codes) {
        return Arrays.asList(codes);
    }
}
