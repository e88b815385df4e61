/*
 * Drives the point add and edit screens of a task detail through the UI. It follows a new point
 * from the detail's toolbar through the class picker and the item library, then back to the
 * refreshed point list. Each flow opens task t2 and reads the TaskDetailFragment list, whose two
 * starting rows are the baseline for later counts. Each picker returns its choice to the
 * AddPointActivity still open beneath it, so checks on the add screen come only after the picker
 * is finishing. The last two cases exercise AddPointAdapter directly, and SelectItemsActivity
 * opened with no prior selection.
 */
package cn.evbetro.app.modules.taskdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.taskdetail.addpoint.AddPointActivity;
import cn.evbetro.app.modules.taskdetail.addpoint.AddPointAdapter;
import cn.evbetro.app.modules.taskdetail.chooseclass.ChooseClassActivity;
import cn.evbetro.app.modules.taskdetail.items.SelectItemsActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddPointTest extends TaskDetailTestBase {

    @Test
    public void addPointWithClassAndItemsRefreshesThePointList() {
        // t2 is used because its point list starts with exactly two rows, so a saved new point
        // must appear as the third row, index 2.
        TaskDetailActivity a = openTask("t2");
        RecyclerView points = list(a, TaskDetailFragment.class);
        waitFor(() -> points.getAdapter().getItemCount() == 2);
        // The detail's toolbar action opens the add screen, and the title 新增点位 tells add mode
        // apart from the 编辑点位 mode checked in the next case.
        a.findViewById(R.id.tv_toolbar_right).performClick();
        AddPointActivity add = opened(AddPointActivity.class);
        assertTrue(shows(add, "新增点位"));
        ((EditText) add.findViewById(R.id.et_point_name)).setText("雨水排口");

        add.findViewById(R.id.type_name).performClick();
        ChooseClassActivity classes = opened(ChooseClassActivity.class);
        // The class list fills asynchronously, so the tap must wait until a row with that label
        // exists; tapping earlier would find nothing to click.
        waitFor(() -> find(classes.findViewById(R.id.recyclerview), "地表水") != null);
        tap(classes.findViewById(R.id.recyclerview), "地表水");
        // Choosing a class finishes the picker and writes the class name into the add screen's
        // type_name field.
        assertTrue(classes.isFinishing());
        assertEquals("地表水", text(add, R.id.type_name));

        // The add screen's chosen-items list holds a 选择项目 button row even while it is empty;
        // tapping that row opens the item library.
        tap(add.findViewById(R.id.recycler_view), "选择项目");
        SelectItemsActivity items = opened(SelectItemsActivity.class);
        RecyclerView lib = items.findViewById(R.id.recyclerview);
        // The unfiltered library shows 11 items. The first field type from the popup narrows it to
        // 5, and the keyword 需氧 then leaves 1: 11, 5, 1.
        waitFor(() -> lib.getAdapter().getItemCount() == 11);
        // field type 水和废水, then the keyword
        items.findViewById(R.id.tv_field_type).performClick();
        // The field-type choices live in a PopupWindow rather than in the activity's views, so its
        // content is reached through the application shadow's latest popup.
        PopupWindow types = shadowOf(app).getLatestPopupWindow();
        row((RecyclerView) types.getContentView(), 0).performClick();
        waitFor(() -> lib.getAdapter().getItemCount() == 5);
        EditText search = items.findViewById(R.id.et_search);
        search.setText("需氧");
        // The search runs on the Enter key, so the text is set first and the key event is
        // dispatched after it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> lib.getAdapter().getItemCount() == 1);
        // Tapping a library row puts it into the selection strip on the same screen at row 0; the
        // toolbar action then confirms the selection and finishes the screen.
        row(lib, 0).performClick();
        assertEquals("化学需氧量", text(row(items.findViewById(R.id.recycler_view), 0), R.id.btn_round));
        items.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(items.isFinishing());

        // The confirmed selection is carried back into the add screen's own list, where the item
        // now sits at row 0.
        assertEquals("化学需氧量", text(row(add.findViewById(R.id.recycler_view), 0), R.id.btn_round));
        ((EditText) add.findViewById(R.id.et_remark)).setText("雨天采样");
        add.findViewById(R.id.tv_toolbar_right).performClick();
        // Both conditions sit in one wait because the detail list may refresh after the add screen
        // has finished; the count must go from 2 to 3.
        waitFor(() -> add.isFinishing() && points.getAdapter().getItemCount() == 3);
        assertEquals("雨水排口", text(row(points, 2), R.id.tv_point_name));
        // With a single item the description shows that item alone, with no separator.
        assertEquals("化学需氧量", text(row(points, 2), R.id.tv_monitorfactordescription));
    }

    @Test
    public void editPointKeepsItsItemsAndSavesTheName() {
        TaskDetailActivity a = openTask("t2");
        RecyclerView points = list(a, TaskDetailFragment.class);
        waitFor(() -> points.getAdapter().getItemCount() == 2);
        // The row's edit button opens the same AddPointActivity in edit mode, prefilled with that
        // point's class and items.
        row(points, 0).findViewById(R.id.ibtn_edit).performClick();
        AddPointActivity edit = opened(AddPointActivity.class);
        assertTrue(shows(edit, "编辑点位"));
        assertEquals("废水", text(edit, R.id.type_name));
        // Four rows fit the three items named in the row's description plus the select button row.
        assertEquals(4, edit.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
        ((EditText) edit.findViewById(R.id.et_point_name)).setText("废水总排放口");
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        // Only the name is changed, so the semicolon-joined item description must come back as it
        // was.
        waitFor(() -> edit.isFinishing() && "废水总排放口".equals(text(row(points, 0), R.id.tv_point_name)));
        assertEquals("pH值;化学需氧量;氨氮", text(row(points, 0), R.id.tv_monitorfactordescription));
    }

    @Test
    public void pointNeedsNameItemsAndOnEditAClass() {
        TaskDetailActivity a = openTask("t2");
        a.findViewById(R.id.tv_toolbar_right).performClick();
        AddPointActivity add = opened(AddPointActivity.class);
        // With nothing filled in, the first check reached is the name; once a name is given, the
        // empty item list is reported next.
        add.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals("请输入点位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_point_name)).setText("厂界西侧");
        add.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals("请选择检测因子", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the screen open, so the user's input is kept.
        assertFalse(add.isFinishing());

        // 厂界东侧 has no class: an edit must choose one
        RecyclerView points = list(a, TaskDetailFragment.class);
        waitFor(() -> points.getAdapter().getItemCount() == 2);
        row(points, 1).findViewById(R.id.ibtn_edit).performClick();
        AddPointActivity edit = opened(AddPointActivity.class);
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        // The edit screen is saved untouched, and the missing class is what the save reports.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingAnItemOfAFullListBringsTheSelectButtonBack() {
        // Both callbacks do nothing, so only the adapter's own row changes reach the observer
        // below.
        AddPointAdapter.OnAddLabelClickListener none = new AddPointAdapter.OnAddLabelClickListener() {
            public void onAddLabelClick() {
            }

            public void onDelLabelClick(int position) {
            }
        };
        // Two beans with setSelectMax(2) make a full list. After one is closed, row 0 holds the
        // remaining item and row 1 holds the select button again.
        List<itemsBean> chosen = new ArrayList<>(Arrays.asList(new itemsBean(), new itemsBean()));
        AddPointAdapter adapter = new AddPointAdapter(chosen, none);
        adapter.setSelectMax(2);
        RecyclerView rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(adapter);
        // the rows the list is told of: one goes, and the button comes back
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        row(rv, 0).findViewById(R.id.ll_close).performClick();
        assertEquals("选择项目", text(row(rv, 1), R.id.btn_round));
        assertEquals(adapter.getItemCount(), told[0]);
        // with no list at all, the one row is the button
        assertEquals(AddPointAdapter.TYPE_CAMERA, new AddPointAdapter(null, none).getItemViewType(0));
    }

    @Test
    public void itemsOpenedWithoutASelectionTakeATappedItem() {
        // The library is opened straight through Navigator with a null selection and an empty
        // string, outside any task.
        signIn("13800000101", "123456", MainActivity.class);
        Navigator.getInstance().toSelectItems(null, "");
        SelectItemsActivity items = opened(SelectItemsActivity.class);
        RecyclerView lib = items.findViewById(R.id.recyclerview);
        waitFor(() -> lib.getAdapter().getItemCount() == 11);
        // With no prior selection, a tapped library row must start a new selection of exactly one
        // row.
        row(lib, 0).performClick();
        assertEquals(1, items.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
    }
}
