/*
 * Robolectric tests of the sampling head's screens, driven through the real UI. The group tabs in
 * MainActivity, the assign screen, the edit-people screen and the statistics screen are each
 * covered, plus two direct checks on the assigned-list adapter and on three list presenters. Each
 * UI test signs in, taps its way to a screen and then waits until RecyclerView rows with the
 * expected text appear. The helpers tab, row, find and pick find fragments by their arguments,
 * force a layout pass so that rows exist, and drive the date picker. Group numbers are "CY-" plus
 * today's date plus a two-digit suffix, so the test data must be dated today.
 */
package cn.evbetro.app.modules.main.samplHead;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.samplHead.assigned.AssignedAdapter;
import cn.evbetro.app.modules.main.samplHead.assigned.AssignedFragment;
import cn.evbetro.app.modules.main.samplHead.assigned.AssignedPresenter;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsActivity;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsContract;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsPresenter;
import cn.evbetro.app.modules.main.samplHead.details.edit.AssignToActivity;
import cn.evbetro.app.modules.main.samplHead.statistical.StatisticalActivity;
import cn.evbetro.app.modules.main.samplHead.statistical.StatisticalContract;
import cn.evbetro.app.modules.main.samplHead.statistical.StatisticalPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sampling head's jobs: the two group tabs, assigning samplers, changing a group's people, statistics. */
public class SamplHeadTest extends AppTestBase {
    /**
     * Both dates are computed once, when the class loads, in yyyy-MM-dd form (LocalDate.toString),
     * which is the form used in group numbers and on the date buttons.
     */
    static final String TODAY = LocalDate.now().toString(), YESTERDAY = LocalDate.now().minusDays(1).toString();

    @Test
    public void tabsListGroupsToAssignAndAssignedWithPeopleAndLeader() {
        // This account gets the statistics button in the toolbar. The account used in
        // statisticsButtonOnlyForTheSupervisor does not.
        MainActivity main = signIn("13800000103", "123456", MainActivity.class);
        View toAssign = tab(main, 1), assigned = tab(main, 2);
        // Group 04 is still unassigned, so it is listed under "to assign" with its add button
        // shown. Group 01 is already assigned and must not be listed there.
        assertEquals(View.VISIBLE, row(toAssign, "CY-" + TODAY + "-04").findViewById(R.id.btn_add).getVisibility());
        assertNull(find(toAssign, "CY-" + TODAY + "-01"));
        View g1 = row(assigned, "CY-" + TODAY + "-01");
        assertEquals(View.VISIBLE, g1.findViewById(R.id.btn_edit).getVisibility());
        // The people text is read as a Spanned because one entry in it is coloured. Each entry is
        // name(start/end), and entries are joined by a comma.
        Spanned people = (Spanned) ((TextView) g1.findViewById(R.id.tv_select_person)).getText();
        String leader = "李娜(" + TODAY + "/" + TODAY + ")";
        assertEquals(leader + ",张伟(" + TODAY + "/" + TODAY + ")", people.toString());
        // Only the first ForegroundColorSpan is checked. It must cover exactly the leader's entry,
        // which comes first in the text.
        ForegroundColorSpan red = people.getSpans(0, people.length(), ForegroundColorSpan.class)[0];
        assertEquals(leader, people.subSequence(people.getSpanStart(red), people.getSpanEnd(red)).toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ibtn_right).getVisibility());
    }

    @Test
    public void statisticsButtonOnlyForTheSupervisor() {
        MainActivity main = signIn("13800000102", "123456", MainActivity.class);
        // tab() is called only for its wait, so that the head fragment has a view before the
        // toolbar button is checked.
        tab(main, 1);
        assertEquals(View.GONE, main.findViewById(R.id.ibtn_right).getVisibility());
    }

    @Test
    public void assignSamplersToAGroup() {
        MainActivity main = signIn("13800000102", "123456", MainActivity.class);
        row(tab(main, 1), "CY-" + TODAY + "-03").findViewById(R.id.btn_add).performClick();
        AssignDetailsActivity details = opened(AssignDetailsActivity.class);
        // The start date is filled in with today by default, so only the end date has to be
        // picked.
        assertEquals(TODAY, ((TextView) details.findViewById(R.id.btn_start_date)).getText().toString());
        pick(details, R.id.btn_end_date, TODAY);
        // Tapping a row selects that sampler. bt_captain makes the sampler captain, and the red
        // flag shows the result.
        row(list(details), "周杰").performClick();
        row(list(details), "吴敏").findViewById(R.id.bt_captain).performClick();
        assertEquals(View.VISIBLE, row(list(details), "吴敏").findViewById(R.id.iv_red_flag).getVisibility());
        submit(details);
        // The screen finishing is the sign that the submit succeeded. The toast is then checked on
        // the finished activity.
        waitFor(details::isFinishing);
        assertTrue(shows(details, "分派成功"));
        View group = row(tab(main, 2), "CY-" + TODAY + "-03");
        assertEquals("周杰(" + TODAY + "/" + TODAY + "),吴敏(" + TODAY + "/" + TODAY + ")",
                ((TextView) group.findViewById(R.id.tv_select_person)).getText().toString());
        // The to-assign tab may drop the group only after its own reload, so its absence is waited
        // for rather than asserted at once.
        waitFor(() -> find(tab(main, 1), "CY-" + TODAY + "-03") == null);
    }

    @Test
    public void changeAGroupsPeople() {
        MainActivity main = signIn("13800000102", "123456", MainActivity.class);
        row(tab(main, 2), "CY-" + TODAY + "-01").findViewById(R.id.btn_edit).performClick();
        AssignToActivity edit = opened(AssignToActivity.class);
        // The edit screen has two pages: page 0 lists people already in the group and page 1 lists
        // free samplers.
        View already = page(edit, 0), free = page(edit, 1);
        assertEquals(View.VISIBLE, row(already, "李娜").findViewById(R.id.iv_red_flag).getVisibility());
        // Deleting a member goes straight to the server, before submit. After the toast, the
        // person leaves page 0 and is waited for on page 1.
        row(already, "张伟").findViewById(R.id.bt_del).performClick();
        waitFor(() -> shows(edit, "删除人员成功"));
        assertNull(find(already, "张伟"));
        row(free, "张伟");
        row(free, "周杰").performClick();
        // The group already has a captain (the flagged leader), so a second captain is refused
        // with "已存在队长" and that sampler is not added.
        row(free, "吴敏").findViewById(R.id.bt_captain).performClick();
        assertTrue(shows(edit, "已存在队长"));
        pick(edit, R.id.btn_end_date, TODAY);
        submit(edit);
        waitFor(edit::isFinishing);
        assertTrue(shows(edit, "分派成功"));
        // After submit the leader stays first and only the sampler whose row was tapped joins. The
        // deleted member and the refused captain are both absent.
        waitFor(() -> ("李娜(" + TODAY + "/" + TODAY + "),周杰(" + TODAY + "/" + TODAY + ")").equals(
                ((TextView) row(tab(main, 2), "CY-" + TODAY + "-01").findViewById(R.id.tv_select_person)).getText().toString()));
    }

    @Test
    public void dailyStatistics() {
        MainActivity main = signIn("13800000103", "123456", MainActivity.class);
        tab(main, 1);
        main.findViewById(R.id.ibtn_right).performClick();
        StatisticalActivity stats = opened(StatisticalActivity.class);
        // Rows are found by their sample number. The check-in and check-out lines show the person
        // and the full time, with fixed spacing.
        View t4 = row(list(stats), "EVR2405004");
        assertEquals("签到:  张伟   " + TODAY + " 08:40:00", text(t4, R.id.tv_checkincreatetime));
        assertEquals("签出:  张伟   " + TODAY + " 11:30:00", text(t4, R.id.tv_checkoutcreatetime));
        row(list(stats), "EVR2405003");
        // Picking yesterday reloads the list, which then shows the empty-state text.
        pick(stats, R.id.btn_start_date, YESTERDAY);
        waitFor(() -> shows(stats, "暂无数据"));
    }

    @Test
    public void aRecycledRowShowsTheCarNumberOfAGroupThatHasOne() {
        AssignedAdapter adapter = new AssignedAdapter(1);
        // Gson parses this lenient JSON with single quotes. The same opening is closed once as is,
        // and once after a vehicleNo is added, giving a group without a car and a group with one.
        String group = "{group:{groupsn:'A',starttime:'" + TODAY + " 08:00:00'}";
        adapter.setNewData(Arrays.asList(new Gson().fromJson(group + "}", IndexSupervisorResp.DataBean.class),
                new Gson().fromJson(group + ",vehicleNo:'粤A12345'}", IndexSupervisorResp.DataBean.class)));
        // One view holder is bound to position 0 (no car) and then to position 1 (car), as a
        // recycled row would be. The check is that the second bind makes tv_car_number visible
        // again, whatever the first bind left.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.tv_car_number).getVisibility());
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() {
        List<String> asked = new ArrayList<>();
        // The list and the flag are shared by every fake built below, so one fail flag and one log
        // of requests serve all three presenters.
        boolean[] fail = {false};
        AssignDetailsPresenter samplers = new AssignDetailsPresenter();
        samplers.setAssignDetailsModel(pages(AssignDetailsContract.Model.class, asked, fail));
        StatisticalPresenter records = new StatisticalPresenter();
        records.setStatisticalModel(pages(StatisticalContract.Model.class, asked, fail));
        AccountApi api = pages(AccountApi.class, asked, fail);
        // An anonymous subclass with an instance initializer puts the fake API into the
        // presenter's mAccountApi field before any call.
        AssignedPresenter groups = new AssignedPresenter() {{
            mAccountApi = api;
        }};
        for (RefreshListContract.Presenter list : Arrays.<RefreshListContract.Presenter>asList(samplers, records, groups)) {
            // Each presenter gets its own fresh recording view.
            list.setView(view(RefreshListContract.View.class, new ArrayList<>()));
            loadMoreFailsOnce(list, asked, fail);
        }
    }

    // ---- helpers ----

    /** The view of the SamplHead tab's group list with the tag (1 to assign, 2 assigned). */
    static View tab(MainActivity main, int tag) {
        // The head fragment may not have been created or laid out yet. Its AssignedFragment
        // children are then told apart by their int "tag" argument.
        waitFor(() -> head(main) != null);
        for (Fragment f : head(main).getChildFragmentManager().getFragments()) {
            if (f instanceof AssignedFragment && f.getArguments().getInt("tag") == tag) {
                return f.getView();
            }
        }
        // An AssertionError names the missing tag, so the test fails with a clear message.
        throw new AssertionError("no tab " + tag);
    }

    private static SamplHeadFragment head(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment without a view does not count. Returning null then keeps tab() waiting.
            if (f instanceof SamplHeadFragment && f.getView() != null) {
                return (SamplHeadFragment) f;
            }
        }
        return null;
    }

    /** The view of the edit screen's page (0 already assigned, 1 free). */
    static View page(AssignToActivity edit, int index) {
        // This relies on the fragment manager listing the two pages in page order.
        return edit.getSupportFragmentManager().getFragments().get(index).getView();
    }

    static View list(Activity activity) {
        // The decor view lets find() search the whole window. It uses the first view with the id
        // recyclerview.
        return activity.getWindow().getDecorView();
    }

    /** Waits for the list under root to show a row with the text, and returns that row. */
    static View row(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The row of the list under root that shows the text, or null. */
    static View find(View root, String text) {
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        // Under Robolectric a RecyclerView has no child rows until it is measured and laid out.
        // This fixed 480x1600 pass attaches rows, so only rows that fit in that height can be
        // found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row is searched depth-first. A row matches if any TextView in it contains the
            // text, even as part of a longer string.
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the date button and picks the day (yyyy-MM-dd) in its picker. */
    static void pick(Activity activity, int button, String day) {
        activity.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.parse(day);
        // DatePicker months start at 0 and LocalDate months at 1, hence the minus one.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper until idle lets the dialog's date callback and any work it posts
        // finish before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void submit(Activity activity) {
        activity.findViewById(R.id.tv_toolbar_right).performClick();
    }
}
