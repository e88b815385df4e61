package cn.evbetro.app;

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
        System.out.println("Signed in as " + "13800000101, role "
                + cn.evbetro.app.api.http.Store.getInstance().getROLENAME() + "; main screen: " + main.getTitle());
    }
}
