package cn.evbetro.app;

import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start example (README): the stand-in server runs, Robolectric creates EvbeTroApp from the
 * manifest, the launcher opens and a seeded sampler signs in. Run: mvn -B test -Dtest=StartApp
 */
@Config(application = EvbeTroApp.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = signIn("13800000101", "123456", MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
        }
        System.out.println("Signed in as 13800000101, role " + Store.getInstance().getROLENAME()
                + "; main screen tabs:" + shown);
    }
}
