/*
 * Robolectric tests of the driver leader's screens. The two dispatch tabs list groups waiting for
 * a vehicle and the history. AddCarActivity picks a vehicle and its dates. Each UI test signs in
 * through tabs(), which waits until both tabs have loaded their fixed group counts. The row and
 * group helpers read the RecyclerViews directly, and pick() sets a date in the latest picker
 * dialog. A final unit check covers load-more failures in AddCarPresenter and TeamLeaderPresenter.
 */
package cn.evbetro.app.modules.main.team_leader;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.team_leader.car.AddCarActivity;
import cn.evbetro.app.modules.main.team_leader.car.AddCarContract;
import cn.evbetro.app.modules.main.team_leader.car.AddCarPresenter;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tall 2000dp screen lets every row be laid out, so findViewHolderForAdapterPosition in row()
 * finds a holder for each position used.
 */
@Config(qualifiers = "h2000dp")
public class TeamLeaderTest extends AppTestBase {

    private static final String TODAY = day(0);

    private MainActivity main;

    /** Signs in as the driver leader 钱进; returns his two dispatch tabs once both have loaded. */
    private List<TeamLeaderChildFragment> tabs() {
        // The activity is kept in the field so that history() and the last assertions can reach
        // it.
        main = signIn("13800000105", "123456", MainActivity.class);
        List<TeamLeaderChildFragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamLeaderFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // Every child of TeamLeaderFragment is taken to be a TeamLeaderChildFragment.
                    tabs.add((TeamLeaderChildFragment) child);
                }
            }
        }
        // Waits until there are two tabs, with 2 groups in the first and 3 in the second.
        waitFor(() -> tabs.size() == 2 && groups(tabs.get(0)).size() == 2 && groups(tabs.get(1)).size() == 3);
        return tabs;
    }

    /** Taps the history tab. */
    private void history() {
        // The titles sit in the first child of the tab layout. Each title is matched by its text.
        ViewGroup titles = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (((TextView) titles.getChildAt(i)).getText().toString().equals("历史记录")) {
                titles.getChildAt(i).performClick();
            }
        }
        waitFor(() -> true);
    }

    /** The group numbers a tab lists. */
    private static List<String> groups(TeamLeaderChildFragment tab) {
        // The groups are read from the adapter, not from the laid-out views, so every item counts.
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            groups.add(((TeamLeaderAdapter) list.getAdapter()).getItem(i).getGroupsn());
        }
        return groups;
    }

    private static View row(TeamLeaderChildFragment tab, int position, int id) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // This returns null for a position that has no laid-out row.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String group(int n) {
        // Only one digit is allowed, so n runs from 1 to 9. For example, group(3) gives "CY-" plus
        // today plus "-03".
        return "CY-" + TODAY + "-0" + n;
    }

    /** The day that many days from today, yyyy-MM-dd. */
    private static String day(int days) {
        // Calendar.add moves across month and year ends. For example, adding -1 on the first of a
        // month gives the last day of the month before.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
    }

    /** Opens the date picker behind the button and picks the day that many days from today. */
    private static void pick(AddCarActivity car, int button, int days) {
        car.findViewById(button).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH starts at 0 like DatePicker, so no shift is needed, unlike the LocalDate
        // picker in SamplHeadTest.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Calling onClick on the dialog itself runs the date listener without looking up the
        // button view.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private AddCarActivity addCar(TeamLeaderChildFragment tab, int position, int button) {
        row(tab, position, button).performClick();
        AddCarActivity car = opened(AddCarActivity.class);
        // The tests always choose the first vehicle, and its plate appears once the vehicle list
        // has loaded.
        waitFor(() -> shows(car, "粤B34567"));
        return car;
    }

    @Test
    public void groupsWaitingForAVehicleAndHistoryWithSearch() {
        List<TeamLeaderChildFragment> tabs = tabs();
        // The waiting tab lists 04 before 03. It has no search bar, and its rows show no car.
        assertEquals(asList(group(4), group(3)), groups(tabs.get(0)));
        assertEquals(View.GONE, row(tabs.get(0), 0, R.id.tv_car_number).getVisibility());
        assertEquals(View.GONE, tabs.get(0).getView().findViewById(R.id.ll_search).getVisibility());
        assertEquals(asList(group(1), group(2), "CY-2024-05-01-01"), groups(tabs.get(1)));
        history();
        // The history rows become readable only after the history tab is tapped.
        assertEquals("车辆：粤A12345(赵磊)", ((TextView) row(tabs.get(1), 0, R.id.tv_car_number)).getText().toString());
        // Only a group whose vehicle has made no trip yet can change its vehicle.
        assertEquals(View.VISIBLE, row(tabs.get(1), 0, R.id.btn_edit_car).getVisibility());
        assertEquals(View.GONE, row(tabs.get(1), 1, R.id.btn_edit_car).getVisibility());

        EditText search = tabs.get(1).getView().findViewById(R.id.et_search);
        // Pressing Enter with an empty box is refused with a toast.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        search.setText("郑浩");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Searching a person's name leaves only group 02. Clearing the text then reloads all three
        // groups.
        waitFor(() -> groups(tabs.get(1)).equals(asList(group(2))));
        search.setText("");
        waitFor(() -> groups(tabs.get(1)).size() == 3);
    }

    @Test
    public void assignAVehicleThenBothListsRefresh() {
        List<TeamLeaderChildFragment> tabs = tabs();
        // Position 1 of the waiting tab is group 03.
        AddCarActivity car = addCar(tabs.get(0), 1, R.id.btn_add);
        assertEquals(TODAY, ((TextView) car.findViewById(R.id.btn_start_date)).getText().toString());
        assertTrue(shows(car, "越野车  5  人"));
        assertTrue(shows(car, "陈刚  13800000110"));
        pick(car, R.id.btn_end_date, 1);
        RecyclerView vehicles = car.findViewById(R.id.recyclerview);
        // Tapping a vehicle adds it to the chosen list (recycler_view), where its plate appears on
        // btn_round.
        vehicles.getChildAt(0).performClick();
        RecyclerView chosen = car.findViewById(R.id.recycler_view);
        waitFor(() -> ((TextView) chosen.getChildAt(0).findViewById(R.id.btn_round)).getText().toString().equals("粤B34567"));
        car.findViewById(R.id.tv_toolbar_right).performClick();
        // On success the screen closes and group 03 moves from the waiting tab to the history tab.
        waitFor(() -> car.isFinishing() && groups(tabs.get(0)).equals(asList(group(4)))
                && groups(tabs.get(1)).contains(group(3)));
        assertTrue(shows(main, "车辆：粤B34567(陈刚)"));
    }

    @Test
    public void datesBeforeTheAssignedStartOrEndBeforeStartAreRefused() {
        AddCarActivity car = addCar(tabs().get(0), 0, R.id.btn_add);
        // A start date before today is refused, and the start date stays today.
        pick(car, R.id.btn_start_date, -1);
        assertTrue(shows(car, "不能小于之前分派的开始时间"));
        assertEquals(TODAY, ((TextView) car.findViewById(R.id.btn_start_date)).getText().toString());
        pick(car, R.id.btn_start_date, 2);
        // An end date before the start date is refused, and the end date is left empty.
        pick(car, R.id.btn_end_date, 1);
        assertTrue(shows(car, "结束时间不能小于开始时间"));
        assertEquals("", ((TextView) car.findViewById(R.id.btn_end_date)).getText().toString());
        pick(car, R.id.btn_end_date, 3);
        // A start date after the chosen end date (day 4 against day 3) is not taken, so the start
        // date stays at day 2.
        pick(car, R.id.btn_start_date, 4);
        assertEquals(day(2), ((TextView) car.findViewById(R.id.btn_start_date)).getText().toString());
    }

    @Test
    public void confirmNeedsAVehicleAndAnAcceptedEndDate() {
        AddCarActivity car = addCar(tabs().get(0), 0, R.id.btn_add);
        car.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(car, "请选择车辆"));
        ((RecyclerView) car.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Yesterday is before today's start, so the end date is refused and stays empty.
        // Confirming then asks for it, and the screen stays open.
        pick(car, R.id.btn_end_date, -1);
        car.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(car, "请选择结束时间"));
        assertFalse(car.isFinishing());
    }

    @Test
    public void aChosenVehicleCanBeRemoved() {
        AddCarActivity car = addCar(tabs().get(0), 0, R.id.btn_add);
        RecyclerView vehicles = car.findViewById(R.id.recyclerview);
        vehicles.getChildAt(0).performClick();
        RecyclerView chosen = car.findViewById(R.id.recycler_view);
        waitFor(() -> ((TextView) chosen.getChildAt(0).findViewById(R.id.btn_round)).getText().toString().equals("粤B34567"));
        assertEquals(View.VISIBLE, chosen.getChildAt(0).findViewById(R.id.ll_close).getVisibility());
        chosen.getChildAt(0).findViewById(R.id.ll_close).performClick();
        // After removal the chosen list is back to one item, and the vehicle's checkbox is
        // cleared.
        waitFor(() -> chosen.getAdapter().getItemCount() == 1 && !((CheckBox) vehicles.getChildAt(0).findViewById(R.id.cb)).isChecked());
        car.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(car, "请选择车辆"));
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() {
        List<String> asked = new ArrayList<>();
        boolean[] fail = {false};
        AddCarPresenter cars = new AddCarPresenter();
        cars.setView(view(AddCarContract.View.class, new ArrayList<>()));
        cars.setAddCarModel(pages(AddCarContract.Model.class, asked, fail));
        loadMoreFailsOnce(cars, asked, fail);
        // The group list asks the server itself: one it cannot reach fails the load.
        List<String> calls = new ArrayList<>();
        TeamLeaderPresenter groups = new TeamLeaderPresenter();
        groups.setView(view(TeamLeaderContract.View.class, calls));
        // The group list reads its server address from SPUtils. Nothing answers on port 1 of the
        // loopback address, so its request fails.
        SPUtils.getInstance().put("serverUrl", "http://127.0.0.1:1/");
        groups.loadmore();
        waitFor(() -> calls.contains("showErrorView"));
        // After the failed load-more, pageIndex is still 1, so the next load asks for the same
        // page.
        assertEquals(1, groups.pageIndex);
    }
}
