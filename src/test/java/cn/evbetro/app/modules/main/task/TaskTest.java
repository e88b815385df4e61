/*
 * Robolectric checks of the task tab's three status lists: row counts and texts, search by
 * keyword, opening a task's details, calling its contact, and starting navigation. The helper
 * list() finds each list's fragment by its "status" argument, and waitForTabs() waits for all
 * three lists to reach the given row counts.
 */
package cn.evbetro.app.modules.main.task;

import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.home.TaskScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends TaskScreenTestBase {

    /**
     * Looked up once and then reused by every later list() call.
     */
    private TaskFragment tasks;

    /** The 任务 tab's list for the status tab ("1" 待作业, "2" 进行中, "3" 已完成). */
    private TaskChildFragment list(String status) {
        if (tasks == null) {
            tasks = (TaskFragment) tab("任务");
        }
        // The child fragment whose "status" argument matches is used. The call to get() fails if
        // no child fragment matches.
        return tasks.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TaskChildFragment
                && status.equals(f.getArguments().getString("status"))).map(f -> (TaskChildFragment) f).findFirst().get();
    }

    private void waitForTabs(int waiting, int underWay, int finished) {
        waitForRows(list("1"), waiting);
        waitForRows(list("2"), underWay);
        waitForRows(list("3"), finished);
    }

    @Test
    public void statusTabsListTheirTasksAndSearchFiltersThem() {
        // The test data holds one task waiting, three in progress and one finished.
        waitForTabs(1, 3, 1);
        assertEquals("待作业", rowText(list("1"), 0, R.id.tv_status));
        assertEquals("广州绿源化工有限公司", rowText(list("1"), 0, R.id.tv_customer_name));
        for (int i = 0; i < 3; i++) {
            assertEquals("进行中", rowText(list("2"), i, R.id.tv_status));
        }
        assertEquals("已完成", rowText(list("3"), 0, R.id.tv_status));
        assertEquals("中山华美食品有限公司", rowText(list("3"), 0, R.id.tv_customer_name));

        EditText box = tasks.getView().findViewById(R.id.et_search);
        // A search with an empty box is refused with a toast.
        search(box, "");
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        // Blank text in the box reloads the lists: let those replies land first.
        settle();
        search(box, "东莞");
        // The keyword empties lists 1 and 3, which show the empty-state text, and leaves a single
        // row in list 2.
        waitFor(() -> find(list("1").getView(), "暂无数据") != null && find(list("3").getView(), "暂无数据") != null);
        waitForRows(list("2"), 1);
        assertEquals("东莞新能纸业有限公司", rowText(list("2"), 0, R.id.tv_customer_name));
        // Clearing the text alone, without a new search, brings back every row.
        box.setText("");
        waitForTabs(1, 3, 1);
    }

    @Test
    public void rowsOpenTheirDetailCallAndNavigate() {
        waitForTabs(1, 3, 1);
        row(list("2"), 1).performClick();
        // The second in-progress row opens the task with id t3. The finished row opens a task
        // whose status is 3200.
        assertEquals("t3", detailOpened().getId());
        row(list("3"), 0).performClick();
        assertEquals(3200, detailOpened().getStatus());

        row(list("2"), 1).findViewById(R.id.ibtn_phone).performClick();
        waitFor(() -> dialogWith(R.id.tv_message) != null);
        // The call dialog shows the contact's name and number, and confirming it starts a tel: URI
        // with that number.
        assertEquals("陈工:13900000003", ((TextView) dialogWith(R.id.tv_message).findViewById(R.id.tv_message)).getText().toString());
        tapInDialog(R.id.btn_ok);
        assertEquals("tel:13900000003", shadowOf(app).getNextStartedActivity().getDataString());

        // Without 高德地图 installed its store page opens instead.
        row(list("2"), 0).findViewById(R.id.ibtn_nav).performClick();
        tapInDialog(R.id.tv_autonavi);
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
