/*
 * Robolectric tests of the labels tab on the point detail: selecting, copying, deleting and
 * editing labels, the prompts when nothing is selected, and printing over Bluetooth. Tests open
 * the point through openPoint and expand today's group of labels. They then tap floating-menu
 * actions by position (1 copy, 2 print, 3 delete) and the buttons on label rows. Printing tests
 * first set up the print service binding and a paired printer through Robolectric shadows. They
 * then walk through the device list activity by hand and read the commands the print service
 * recorded. Two tests rebind a row's view holder to another label to check which buttons it shows.
 */
package cn.evbetro.app.modules.taskdetail.point_detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TagListgroup;
import cn.evbetro.app.modules.bluetooth_printer.BluetoothActivity;
import cn.evbetro.app.modules.taskdetail.editsample.EditSampleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gprinter.service.GpPrintService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LabelFragmentTest extends PointTestBase {

    /**
     * Expanding today's group and waiting for label 002 ensures the labels have loaded. The
     * returned tab view holds the floating menu that fab() taps.
     */
    private View labels(PointDetailActivity a) {
        row(a, TODAY).performClick();
        row(a, "EVR2405002-002");
        return tab(a, 0);
    }

    @Test
    public void selectAllCopyDeleteAndOpenASample() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        View tab = labels(a);
        // tv_all selects every label in the group, and its text then switches to the
        // invert-selection wording the wait looks for.
        row(a, TODAY).findViewById(R.id.tv_all).performClick();
        waitFor(() -> shows(a, "反选"));
        fab(tab, 1);
        ok(R.id.et_frequency, "5");
        row(a, "EVR2405002-004");
        // one label copied as a parallel sample related to it
        row(a, "EVR2405002-001").findViewById(R.id.ibtn_copy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("EVR2405002-001", ((TextView) d.findViewById(R.id.et_relation)).getText().toString());
        ((Spinner) d.findViewById(R.id.sp_type)).setSelection(3);
        ok(R.id.et_frequency, "6");
        assertEquals("平行样", ((TextView) row(a, "EVR2405002-005").findViewById(R.id.tv_type)).getText().toString());
        row(a, "EVR2405002-005").findViewById(R.id.ibtn_delete).performClick();
        ok();
        waitFor(() -> !shows(a, "EVR2405002-005"));
        // Selecting 003 and 004 and then deleting from the menu removes both while 001 stays, so
        // the menu deletes only the selection.
        row(a, "EVR2405002-003").performClick();
        row(a, "EVR2405002-004").performClick();
        fab(tab, 3);
        ok();
        waitFor(() -> !shows(a, "EVR2405002-003") && !shows(a, "EVR2405002-004") && shows(a, "EVR2405002-001"));
        row(a, "EVR2405002-001").findViewById(R.id.ibtn_edityp).performClick();
        EditSampleActivity e = opened(EditSampleActivity.class);
        // The edit-sample screen receives the label's code under the editsample extra.
        assertEquals("EVR2405002-001", e.getIntent().getStringExtra("editsample"));
    }

    @Test
    public void actionsNeedASelectionAndUncheckAllClearsIt() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        View tab = labels(a);
        // Index 0 is unused, so each message sits at the position of its menu action.
        String[] messages = {"", "请选择需要复制的标签", "请选择需要打印的标签", "请选择需要删除的标签"};
        for (int i = 1; i < 4; i++) {
            fab(tab, i);
            assertTrue(messages[i], shows(a, messages[i]));
        }
        View group = row(a, TODAY);
        group.findViewById(R.id.tv_all).performClick();
        fab(tab, 1);
        // With everything selected the copy dialog opens, and an empty frequency is refused.
        ok(R.id.et_frequency, "");
        assertTrue(shows(a, "请输入采样频次"));
        // Tapping tv_all a second time clears the selection and restores the select-all wording.
        row(a, TODAY).findViewById(R.id.tv_all).performClick();
        waitFor(() -> shows(a, "全选"));
        fab(tab, 3);
        // With nothing selected, the latest dialog has no tv_message view, so no confirmation with
        // a message opened for the delete.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) == null);
    }

    /** Binds the print service (unless not to be bound) and pairs a printer, with Bluetooth on or off. */
    private void printer(boolean bound, boolean on) {
        if (bound) {
            // Registering the binder makes the app's bind to the print service succeed; without it
            // the app sees no connection, which the unbound test relies on.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                    Robolectric.setupService(GpPrintService.class).onBind(null));
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(on);
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-2120TU");
        shadowOf(bt).setBondedDevices(Collections.singleton(printer));
        // The recorded commands come from a static accessor, so they are cleared here so that only
        // this test's output is counted.
        GpPrintService.getSentCommands().clear();
    }

    /** Picks the printer in the device list the app opened. */
    private void pickPrinter(PointDetailActivity a) {
        // The print action started the device list because no printer was chosen yet. Robolectric
        // only records that intent, so the activity is built from it by hand and its result is
        // handed back to the point detail.
        Intent pick = started();
        BluetoothActivity b = Robolectric.buildActivity(BluetoothActivity.class, pick).setup().get();
        row(b, "GP-2120TU").performClick();
        assertTrue(b.isFinishing());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(b).getResultIntent());
    }

    @Test
    public void printSelectedLabelsOnTheBluetoothPrinter() throws Exception {
        printer(true, true);
        PointDetailActivity a = openPoint(P1, 3100, 1);
        View tab = labels(a);
        row(a, "EVR2405002-001").performClick();
        fab(tab, 2);
        pickPrinter(a);
        fab(tab, 2);
        // The row's count text ends with the new print count once the print goes through. A single
        // sent command means one label was printed for one selected label.
        waitFor(() -> ((TextView) row(a, "EVR2405002-001").findViewById(R.id.tv_count)).getText().toString().endsWith("打印：1"));
        assertEquals(1, GpPrintService.getSentCommands().size());
        // Labels are sent encoded in GB2312, so they are decoded the same way before checking for
        // the quoted point name, item list and flag with sample type.
        String label = new String(GpPrintService.getSentCommands().get(0), Charset.forName("GB2312"));
        assertTrue(label, label.contains("\"废水总排口\"") && label.contains("\"pH值,化学需氧量\"") && label.contains("\"A|普通样\""));
    }

    @Test
    public void aSingleLabelThatCouldNotPrintLeavesTheNextPrintToTheSelection() {
        printer(true, false);
        PointDetailActivity a = openPoint(P1, 3100, 1);
        View tab = labels(a);
        // The row's own print button with Bluetooth off first asks for it to be turned on.
        row(a, "EVR2405002-002").findViewById(R.id.ibtn_print).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started().getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        row(a, "EVR2405002-001").performClick();
        fab(tab, 2);
        pickPrinter(a);
        // After the printer is chosen, the second print sends a single command holding 001's item
        // list. So label 002, whose print could not run, is not printed as well.
        fab(tab, 2);
        waitFor(() -> GpPrintService.getSentCommands().size() == 1);
        String label = new String(GpPrintService.getSentCommands().get(0), Charset.forName("GB2312"));
        assertTrue(label, label.contains("\"pH值,化学需氧量\""));
    }

    @Test
    public void printBeforeThePrintServiceIsBoundSaysSo() {
        printer(false, true);
        PointDetailActivity a = openPoint(P1, 3100, 1);
        View tab = labels(a);
        row(a, "EVR2405002-001").performClick();
        fab(tab, 2);
        // Without the bound service, the print action only shows a toast.
        assertEquals("打印服务未连接，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reusedLabelRowOfAFinishedTaskShowsOnlyPrint() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        labels(a);
        RecyclerView list = row(a, TODAY).findViewById(R.id.recyclerview);
        BaseQuickAdapter<TagListgroup.DataBean.ListSampleEntityBean, BaseViewHolder> adapter = (BaseQuickAdapter) list.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, holder.getView(R.id.ibtn_delete).getVisibility());
        // Status 3200 belongs to a finished task. The holder first showed delete for item 0 and is
        // then rebound to item 1, which checks that binding hides edit, copy and delete and keeps
        // print.
        adapter.getItem(1).setStatus(3200);
        adapter.onBindViewHolder(holder, 1);
        for (int button : new int[]{R.id.ibtn_edityp, R.id.ibtn_edit, R.id.ibtn_copy, R.id.ibtn_delete}) {
            assertEquals(View.GONE, holder.getView(button).getVisibility());
        }
        assertEquals(View.VISIBLE, holder.getView(R.id.ibtn_print).getVisibility());
    }
}
