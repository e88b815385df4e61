/*
 * Robolectric tests of the point detail screen and the item catalog opened from it. They cover the
 * header, a finished task's reduced actions, adding and deleting items, generating labels from
 * checked items, relating a label to a scanned code, and editing a label's items. Each test opens
 * a seeded point with openPoint and reaches the catalog through the toolbar action. Results are
 * checked both in the catalog and back in the point detail's label list. The catalog's
 * floating-menu positions are 0 add, 1 delete, 2 generate and 3 relate.
 */
package cn.evbetro.app.modules.taskdetail.point_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.taskdetail.addpoint.AddPointActivity;
import cn.evbetro.app.modules.taskdetail.items.SelectItemsActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.catalog.CatalogActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.catalog.CatalogAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renronex.commonlib.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointDetailTest extends PointTestBase {

    /**
     * Waiting for an item row makes sure the catalog has loaded before the test taps its rows.
     */
    private CatalogActivity catalog(PointDetailActivity a, String item) {
        toolbar(a);
        CatalogActivity c = opened(CatalogActivity.class);
        row(c, item);
        return c;
    }

    @Test
    public void headerTabsAndTheDaysLabels() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        // The header joins P1's point name with its total days and daily frequency, 1 and 2.
        assertEquals("废水总排口 (天数:1 频次:2)", text(a, R.id.tv_point_name));
        assertTrue(shows(a, "标签") && shows(a, "取证"));
        row(a, TODAY).performClick();
        row(a, "EVR2405002-001");
        assertTrue(shows(a, "频次：2    标识：A    打印：1"));
        toolbar(a);
        // Opened from the toolbar, the catalog shows no action text, unlike the submit and modify
        // texts it shows when picking items for a template or editing a label.
        assertEquals("", text(opened(CatalogActivity.class), R.id.tv_toolbar_right));
    }

    @Test
    public void finishedTaskOnlyPrints() {
        // Status 3200 is treated as not in progress, so the toolbar action is blank and tapping it
        // only says so.
        PointDetailActivity a = openPoint(P1, 3200, 1);
        assertEquals("", text(a, R.id.tv_toolbar_right));
        toolbar(a);
        assertTrue(shows(a, "抱歉，任务没在进行中"));
        // The labels tab's floating menu keeps a single action, while the evidence tab's menu is
        // gone.
        ViewGroup menu = (ViewGroup) ((ViewGroup) tab(a, 0).findViewById(R.id.fab)).getChildAt(0);
        assertEquals(1, menu.getChildCount());
        assertEquals(View.GONE, tab(a, 1).findViewById(R.id.fab).getVisibility());
        row(a, TODAY).performClick();
        View label = row(a, "EVR2405002-001");
        assertEquals(View.VISIBLE, label.findViewById(R.id.ibtn_print).getVisibility());
        assertEquals(View.GONE, label.findViewById(R.id.ibtn_delete).getVisibility());
    }

    @Test
    public void addItemsThenDeleteCheckedOnes() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        CatalogActivity c = catalog(a, "氨氮");
        fab(c, 0);
        SelectItemsActivity s = opened(SelectItemsActivity.class);
        row(s, "总磷").performClick();
        toolbar(s);
        row(c, "总磷");
        // The point's description becomes P1's semicolon-separated list with the new item joined
        // by a comma.
        waitFor(() -> text(a, R.id.tv_monitorfactordescription).equals("pH值;化学需氧量;氨氮,总磷"));
        row(c, "总磷").performClick();
        row(c, "氨氮").performClick();
        // Action 1 deletes the checked items after confirmation and leaves the unchecked one.
        fab(c, 1);
        ok();
        waitFor(() -> !shows(c, "总磷") && !shows(c, "氨氮") && shows(c, "化学需氧量"));
    }

    @Test
    public void generateLabelsFromCheckedItems() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        CatalogActivity c = catalog(a, "氨氮");
        row(c, "氨氮").performClick();
        fab(c, 2);
        // A count of 2 creates two labels, so the test waits for 004, whereas a single label
        // elsewhere gets 003.
        ok(R.id.et_frequency, "3", R.id.et_logo, "B", R.id.et_count, "2");
        waitFor(() -> shows(c, "生成标签创建成功"));
        row(a, TODAY).performClick();
        row(a, "EVR2405002-004");
        // The new label shows the dialog's frequency and flag and has a print count of 0.
        assertTrue(shows(a, "频次：3    标识：B    打印：0"));
    }

    @Test
    public void generateChecksSelectionDialogAndTestValues() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        CatalogActivity c = catalog(a, "氨氮");
        fab(c, 2);
        assertTrue(shows(c, "请选择项目"));
        row(c, "氨氮").performClick();
        // Each case leaves one field blank and ends with the expected prompt, checked in the same
        // order as the template dialog.
        String[][] cases = {{"", "B", "1", "请输入采样频次"}, {"1", "", "1", "请输入采样标识"}, {"1", "B", "", "请输入数量"}};
        for (String[] k : cases) {
            fab(c, 2);
            ok(R.id.et_frequency, k[0], R.id.et_logo, k[1], R.id.et_count, k[2]);
            assertTrue(k[3], shows(c, k[3]));
        }
        // a checked item that already carries a test value blocks labels
        CatalogAdapter adapter = (CatalogAdapter) ((RecyclerView) c.findViewById(R.id.recyclerview)).getAdapter();
        // Item 1 is whatever row the adapter holds second; its name is read back so the row can be
        // found by its text.
        adapter.getItem(1).setTestresultval("15");
        row(c, adapter.getItem(1).getTestitemname()).performClick();
        fab(c, 2);
        ok(R.id.et_frequency, "1", R.id.et_logo, "B", R.id.et_count, "1");
        assertTrue(shows(c, "含检测值项目不能生成标签"));
        // unchecked again, it no longer blocks the other checked item
        row(c, adapter.getItem(1).getTestitemname()).performClick();
        fab(c, 2);
        ok(R.id.et_frequency, "1", R.id.et_logo, "B", R.id.et_count, "1");
        waitFor(() -> shows(c, "生成标签创建成功"));
    }

    @Test
    public void valueFieldShowsWithTheRowsOwnValue() {
        CatalogActivity c = catalog(openPoint(P1, 3100, 1), "氨氮");
        RecyclerView list = c.findViewById(R.id.recyclerview);
        CatalogAdapter adapter = (CatalogAdapter) list.getAdapter();
        // Holder 0 is rebound to item 1 and back, so a value left over from one item would show on
        // the other.
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        TextView value = holder.getView(R.id.et_value);
        assertEquals(View.VISIBLE, value.getVisibility());
        adapter.getItem(1).setTestresultval("15");
        adapter.onBindViewHolder(holder, 1);   // the row reused for another item and back
        assertEquals("15", value.getText().toString());
        adapter.onBindViewHolder(holder, 0);
        // Back on item 0 the field is emptied rather than keeping 15.
        assertEquals("", value.getText().toString());
    }

    @Test
    public void pointWithoutClassOffersToEditThePoint() {
        // P2 has no class name, so the generate request fails with a message pointing to the
        // point's class.
        PointDetailActivity a = openPoint(P2, 3100, 1);
        CatalogActivity c = catalog(a, "厂界噪声");
        row(c, "厂界噪声").performClick();
        fab(c, 2);
        ok(R.id.et_frequency, "1", R.id.et_logo, "B", R.id.et_count, "1");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("请查看是否是点位分类没有设置！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ok();
        // Confirming that message opens the point editor.
        opened(AddPointActivity.class);
    }

    @Test
    public void relateLabelToAScannedSampleCode() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        CatalogActivity c = catalog(a, "氨氮");
        fab(c, 3);
        assertTrue(shows(c, "请选择项目"));
        row(c, "氨氮").performClick();
        fab(c, 3);
        // Action 3 with a checked item starts the scanner, whose result is delivered by hand with
        // the code under codedContent.
        Intent scan = started();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(c).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "EXT-77"));
        ok(R.id.et_frequency, "1", R.id.et_count, "");
        assertTrue(shows(c, "请输入数量"));
        // The scan result is delivered again, so the second attempt starts from a freshly scanned
        // code.
        shadowOf(c).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "EXT-77"));
        ok(R.id.et_frequency, "1", R.id.et_count, "1");   // the flag is not needed to relate
        waitFor(() -> shows(c, "关联标签创建成功"));
        row(a, TODAY).performClick();
        // The related label takes the next code, 003.
        row(a, "EVR2405002-003");
    }

    @Test
    public void editALabelsItems() {
        PointDetailActivity a = openPoint(P1, 3100, 1);
        row(a, TODAY).performClick();
        // The label row's edit button opens the catalog in modify mode, with the label's current
        // items already checked.
        row(a, "EVR2405002-002").findViewById(R.id.ibtn_edit).performClick();
        CatalogActivity c = opened(CatalogActivity.class);
        assertEquals("修改", text(c, R.id.tv_toolbar_right));
        assertTrue(((CheckBox) row(c, "pH值").findViewById(R.id.cb)).isChecked());
        row(c, "氨氮").performClick();
        toolbar(c);
        ok(R.id.et_frequency, "3");
        waitFor(() -> shows(c, "编辑标签成功"));
        // The label's items and frequency change while its flag A and print count 1 stay.
        waitFor(() -> shows(a, "pH值,氨氮") && shows(a, "频次：3    标识：A    打印：1"));
    }
}
