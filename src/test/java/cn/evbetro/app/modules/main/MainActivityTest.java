/*
 * Checks, on the signed-in main screen, two things: that each account gets the bottom tab bar its
 * role calls for, and that the server's switches end up in shared preferences. Both tests sign in
 * through the AppTestBase helpers. The first test repeats a full sign-in for each of five accounts
 * through tabsOf. tabsOf counts the RadioGroup's buttons, clicks them in order, and looks at the
 * fragments hosted in the main content container after each click.
 */
package cn.evbetro.app.modules.main;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.car.CarFragment;
import cn.evbetro.app.modules.main.device.DeviceManageFragment;
import cn.evbetro.app.modules.main.driver.DriverFragment;
import cn.evbetro.app.modules.main.home.HomeFragment;
import cn.evbetro.app.modules.main.mine.MineFragment;
import cn.evbetro.app.modules.main.samplHead.SamplHeadFragment;
import cn.evbetro.app.modules.main.task.TaskFragment;
import cn.evbetro.app.modules.main.team_leader.TeamLeaderFragment;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachRoleGetsItsTabsAndEveryTabShows() {
        // These five accounts give four distinct tab layouts, since 102 and 103 share one. Each
        // argument list must follow the order of the buttons in the bar, because tabsOf pairs the
        // class at index i with button i.
        tabsOf("13800000101", HomeFragment.class, TaskFragment.class, DeviceManageFragment.class, MineFragment.class);
        tabsOf("13800000102", SamplHeadFragment.class, TaskFragment.class, DeviceManageFragment.class, MineFragment.class);
        tabsOf("13800000103", SamplHeadFragment.class, TaskFragment.class, DeviceManageFragment.class, MineFragment.class);
        tabsOf("13800000104", DriverFragment.class, CarFragment.class, MineFragment.class);
        tabsOf("13800000105", TeamLeaderFragment.class, DriverFragment.class, MineFragment.class);
    }

    @Test
    public void storesTheServerSwitches() {
        signIn("13800000104", "123456", MainActivity.class);
        SPUtils sp = SPUtils.getInstance();
        // Waits on this one key because the switches arrive after sign-in has returned. The other
        // keys are then asserted without waiting, so the test expects all of them to have been
        // stored by the time this one is.
        waitFor(() -> "Need".equals(sp.getString("SignInOut_NeedPhoto")));
        assertEquals("Open", sp.getString("Device_GetNoRemark"));
        assertEquals("Y", sp.getString("PrintSampleCode"));
        assertEquals("Y", sp.getString("IF_SampleClass"));
        assertEquals("60", sp.getString("APP_GPS_TIME"));
        assertEquals("113.2644,23.1291", sp.getString("MAP_CENTER"));
        assertEquals("Open", sp.getString("APP_GPS"));
    }

    /** Signs in, selects every tab in turn and checks that it shows that tab's fragment alone. */
    private void tabsOf(String phone, Class<?>... tabs) {
        MainActivity main = signIn(phone, "123456", MainActivity.class);
        RadioGroup bar = main.findViewById(R.id.rg_tab);
        // Comparing the button count with the expected count makes an extra or missing tab fail
        // before any button is clicked.
        assertEquals(tabs.length, bar.getChildCount());
        for (int i = 0; i < tabs.length; i++) {
            bar.getChildAt(i).performClick();
            // The fragment list is read only after settle(), so the fragment switch started by the
            // click is what gets inspected.
            settle();
            Class<?> shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.fl_main_content && f.isVisible()) {
                    // shown must still be null when a match is found, so a second visible fragment
                    // in the content container fails here. Exactly one visible fragment is allowed
                    // per tab.
                    assertEquals(phone + " tab " + i, null, shown);
                    shown = f.getClass();
                }
            }
            // This also fails when nothing visible was found, because shown then stays null.
            assertEquals(phone + " tab " + i, tabs[i], shown);
        }
    }
}
