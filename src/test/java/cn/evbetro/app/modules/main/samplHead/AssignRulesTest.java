/*
 * Checks the rules of the sampling head's two assignment screens: AssignDetailsActivity, opened
 * from a group's add button in tab index 1, and AssignToActivity, opened from a group's edit
 * button in tab index 2. Tests pick dates, set captains and check samplers with helpers shared
 * from SamplHeadTest, then submit. A refused value must leave the screen's earlier value in place,
 * and a successful submit is checked by people against the assigned tab. Dates are given relative
 * to today because the seeded group names carry today's date.
 */
package cn.evbetro.app.modules.main.samplHead;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsActivity;
import cn.evbetro.app.modules.main.samplHead.details.edit.AssignToActivity;

import org.junit.Test;

import java.time.LocalDate;

import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.TODAY;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.YESTERDAY;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.find;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.list;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.page;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.pick;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.row;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.submit;
import static cn.evbetro.app.modules.main.samplHead.SamplHeadTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The date checks, captain rules and submit checks of assigning samplers and changing a group's people. */
public class AssignRulesTest extends AppTestBase {
    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form of the day after today.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();
    /**
     * Set by details or edit; people reaches tab index 2 through it.
     */
    private MainActivity main;

    @Test
    public void assignDatesRefusedAreNotKept() {
        AssignDetailsActivity details = details();
        // A start cannot go before the previous assignment's start.
        pick(details, R.id.btn_start_date, YESTERDAY);
        assertTrue(shows(details, "不能小于之前分派的开始时间"));
        // An end before the start, which is still today, is refused.
        pick(details, R.id.btn_end_date, YESTERDAY);
        assertTrue(shows(details, "结束时间不能小于开始时间"));
        row(list(details), "周杰").findViewById(R.id.bt_captain).performClick();
        // Submitting asks for an end date, so the refused end was not kept.
        submit(details);
        assertTrue(shows(details, "请选择结束时间"));
        pick(details, R.id.btn_end_date, TODAY);
        // With the end set to today, tomorrow as the start would follow it and is refused.
        pick(details, R.id.btn_start_date, TOMORROW);
        assertTrue(shows(details, "结束时间不能小于开始时间"));
        assertEquals(TODAY, ((TextView) details.findViewById(R.id.btn_start_date)).getText().toString());
        row(list(details), "周杰").findViewById(R.id.bt_captain).performClick();
        submit(details);
        // Only the captain is sent, with today as both start and end, and he is marked as leader.
        people(details, "-03", "周杰(" + TODAY + "/" + TODAY + ")", "周杰");
    }

    @Test
    public void assignNeedsCaptainSamplersAndEndDate() {
        AssignDetailsActivity details = details();
        // With nothing chosen, the captain check comes first.
        submit(details);
        assertTrue(shows(details, "左滑选择队长"));
        row(list(details), "周杰").findViewById(R.id.bt_captain).performClick();
        // Setting a second captain moves the red flag, so only one row is flagged at a time.
        row(list(details), "吴敏").findViewById(R.id.bt_captain).performClick();
        assertEquals(View.GONE, row(list(details), "周杰").findViewById(R.id.iv_red_flag).getVisibility());
        assertEquals(View.VISIBLE, row(list(details), "吴敏").findViewById(R.id.iv_red_flag).getVisibility());
        // Tapping the captain's row toggles its check; after this, the submit reports that no
        // sampler is chosen.
        row(list(details), "吴敏").performClick();
        submit(details);
        assertTrue(shows(details, "请选择采样员"));
        // Tapping again restores the check, leaving only the end date missing.
        row(list(details), "吴敏").performClick();
        submit(details);
        assertTrue(shows(details, "请选择结束时间"));
    }

    @Test
    public void changeDatesRefusedAreNotKept() {
        AssignToActivity edit = edit();
        // The change screen starts with today as its start and no end.
        submit(edit);
        assertTrue(shows(edit, "请选择结束时间"));
        pick(edit, R.id.btn_end_date, YESTERDAY);
        assertTrue(shows(edit, "结束时间不能小于开始时间"));
        // The refused end was not kept, so the end is still missing.
        submit(edit);
        assertTrue(shows(edit, "请选择结束时间"));
        pick(edit, R.id.btn_start_date, YESTERDAY);
        assertTrue(shows(edit, "不能小于之前分派的开始时间"));
        assertEquals(TODAY, ((TextView) edit.findViewById(R.id.btn_start_date)).getText().toString());
    }

    @Test
    public void deletedLeaderIsNotSentAgain() {
        AssignToActivity edit = edit();
        // Removes the group's leader from the already-assigned page.
        delete(edit, "李娜");
        pick(edit, R.id.btn_end_date, TODAY);
        submit(edit);
        // A null leader means the shown text must have no red span.
        people(edit, "-01", "张伟(" + TODAY + "/" + TODAY + ")", null);
    }

    @Test
    public void newCaptainAfterDeletingTheLeaderKeepsThePickedSamplers() {
        AssignToActivity edit = edit();
        delete(edit, "李娜");
        // Page 1 lists the free samplers.
        View free = page(edit, 1);
        row(free, "周杰").performClick();
        row(free, "吴敏").findViewById(R.id.bt_captain).performClick();
        assertEquals(View.VISIBLE, row(free, "吴敏").findViewById(R.id.iv_red_flag).getVisibility());
        pick(edit, R.id.btn_end_date, TODAY);
        submit(edit);
        String day = "(" + TODAY + "/" + TODAY + ")";
        // Worked example: the remaining member, the checked sampler and the new captain each get
        // (TODAY/TODAY), joined by commas, with the captain shown in red.
        people(edit, "-01", "张伟" + day + ",周杰" + day + ",吴敏" + day, "吴敏");
    }

    @Test
    public void captainOnACheckedSamplerAddsHimOnce() {
        AssignDetailsActivity details = details();
        pick(details, R.id.btn_end_date, TODAY);
        row(list(details), "周杰").performClick();
        row(list(details), "周杰").findViewById(R.id.bt_captain).performClick();
        row(list(details), "吴敏").findViewById(R.id.bt_captain).performClick();
        submit(details);
        // The result holds only the second captain, once; the sampler who was checked and then
        // made captain is not sent.
        people(details, "-03", "吴敏(" + TODAY + "/" + TODAY + ")", "吴敏");
    }

    private AssignDetailsActivity details() {
        // Signs in as the sampling head account, not the sampler.
        main = signIn("13800000102", "123456", MainActivity.class);
        // Group -03 in tab index 1 is not yet assigned; its add button opens the assign screen.
        row(tab(main, 1), "CY-" + TODAY + "-03").findViewById(R.id.btn_add).performClick();
        return opened(AssignDetailsActivity.class);
    }

    private AssignToActivity edit() {
        main = signIn("13800000102", "123456", MainActivity.class);
        // Group -01 in tab index 2 already has people; its edit button opens the change screen.
        row(tab(main, 2), "CY-" + TODAY + "-01").findViewById(R.id.btn_edit).performClick();
        return opened(AssignToActivity.class);
    }

    private static void delete(AssignToActivity edit, String name) {
        // Page 0 lists the people already in the group.
        View already = page(edit, 0);
        row(already, name).findViewById(R.id.bt_del).performClick();
        // Waits until the deleted name is gone from that page.
        waitFor(() -> find(already, name) == null);
    }

    /** Waits for the submitting screen to close and the assigned tab to show the group's people, leader (or none) in red. */
    private void people(Activity submitted, String group, String expected, String leader) {
        // A successful submit finishes the screen.
        waitFor(submitted::isFinishing);
        assertTrue(shows(submitted, "分派成功"));
        // The row is looked up again on each poll, since the assigned list reloads after the
        // submit.
        waitFor(() -> expected.equals(((TextView) row(tab(main, 2), "CY-" + TODAY + group)
                .findViewById(R.id.tv_select_person)).getText().toString()));
        Spanned shown = (Spanned) ((TextView) row(tab(main, 2), "CY-" + TODAY + group)
                .findViewById(R.id.tv_select_person)).getText();
        ForegroundColorSpan[] red = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // One red span when there is a leader, none otherwise.
        assertEquals(leader == null ? 0 : 1, red.length);
        if (leader != null) {
            // The red span must begin at the leader's name.
            assertTrue(shown.subSequence(shown.getSpanStart(red[0]), shown.getSpanEnd(red[0])).toString().startsWith(leader));
        }
    }
}
