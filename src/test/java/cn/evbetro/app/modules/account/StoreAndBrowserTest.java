/*
 * Tests screens reached without signing in. The offline shops screen opens through Navigator and
 * shows its heading. When destroyed, it deactivates the location source set on its map. The
 * browser screen shows the given title and loads the given URL in its WebView.
 */
package cn.evbetro.app.modules.account;

import android.webkit.WebView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BrowserActivity;
import cn.evbetro.app.modules.login.LoginActivity;

import com.amap.api.maps.LocationSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreAndBrowserTest extends AppTestBase {

    @Test
    public void offlineShopsScreenOpens() {
        Navigator.getInstance().toStore();
        StoreActivity store = opened(StoreActivity.class);
        assertTrue(shows(store, "线下商铺"));
    }

    @Test
    public void leavingTheStoreScreenReleasesItsMap() {
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class).setup();
        boolean[] released = {false};
        // mapView is read straight from the activity. The listener passed to activate is ignored;
        // only the deactivate call is recorded.
        store.get().mapView.getMap().setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
            }

            @Override
            public void deactivate() {
                released[0] = true;
            }
        });
        // Drives the lifecycle through destroy. The flag must be set by the time destroy returns,
        // meaning the map let go of its location source.
        store.pause().stop().destroy();
        assertTrue(released[0]);
    }

    @Test
    public void webPageScreenLoadsTheUrlUnderItsTitle() {
        LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // openUrl needs a starting activity, so a login screen is built for it; no sign-in is made
        // before this route.
        Navigator.getInstance().openUrl(from, "http://evbetro.example/files/help.html", "使用帮助");
        BrowserActivity browser = opened(BrowserActivity.class);
        assertTrue(shows(browser, "使用帮助"));
        assertEquals("http://evbetro.example/files/help.html",
                shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
