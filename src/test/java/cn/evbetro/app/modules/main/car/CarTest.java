/*
 * Signs in as the driver account and checks that the second tab button is labelled 车辆, then clicks
 * it. It waits until the content container holds a CarFragment whose view exists and is visible,
 * and finally checks that fragment's title text. The two waits are separate because the fragment
 * can sit in the container before its view is created.
 */
package cn.evbetro.app.modules.main.car;

import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CarTest extends AppTestBase {

    @Test
    public void driversCarTabShowsItsTitle() {
        MainActivity main = signIn("13800000104", "123456", MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        assertEquals("车辆", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // The cast on the next line is only safe once this wait has passed.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof CarFragment);
        CarFragment car = (CarFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        waitFor(() -> car.isVisible() && car.getView() != null);
        assertEquals("车辆", ((TextView) car.getView().findViewById(R.id.tv_title)).getText().toString());
    }
}
