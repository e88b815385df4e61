/*
 * Keeps a few session strings, namely the token, role name, download address and package name, in
 * one private SharedPreferences file behind a lazily built singleton. getInstance creates the
 * instance on first use through the holder class, and that constructor opens the file; every
 * setter writes with apply and every getter falls back to an empty string when its key is absent.
 */
package cn.evbetro.app.api.http;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evbetro.app.EvbeTroApp;

public class Store {
    /**
     * Static but assigned only in the private constructor, which the holder runs once.
     */
    private static SharedPreferences mStore;

    private Store() {
        // Requires EvbeTroApp.getInstance() to be non-null by the first getInstance() call.
        // SP_RX is a compile-time constant, so declaring it below the constructor is harmless.
        mStore = EvbeTroApp.getInstance()
                .getSharedPreferences(SP_RX, Context.MODE_PRIVATE);
    }

    public static Store getInstance() {
        return Holder.INSTANCE;
    }

    private final static String SP_RX = "sp_rx";

    private final static String TOKEN = "token";

    private final static String ROLENAME = "rolename";

    private final static String DOWNLOADURL = "downloadurl";

    private final static String PACKAGENAME = "packagename";

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * following getToken sees the new value even before the write finishes.
     */
    public void setToken(String token) {
        mStore.edit()
                .putString(TOKEN, token)
                .apply();
    }

    public String getToken() {
        return mStore.getString(TOKEN, "");
    }

    public void setROLENAME(String rolename) {
        mStore.edit()
                .putString(ROLENAME, rolename)
                .apply();
    }

    public String getROLENAME() {
        return mStore.getString(ROLENAME, "");
    }

    public void setDownloadurl(String downloadurl) {
        mStore.edit()
                .putString(DOWNLOADURL, downloadurl)
                .apply();
    }

    public String getDownloadurl() {
        return mStore.getString(DOWNLOADURL, "");
    }

    public void setPackageName(String packagename) {
        mStore.edit()
                .putString(PACKAGENAME, packagename)
                .apply();
    }

    public String getPackageName() {
        return mStore.getString(PACKAGENAME, "");
    }


    /**
     * The JVM initialises this class on the first getInstance call and only once, so the instance
     * is built lazily and without explicit locking.
     */
    private static final class Holder {
        private static final Store INSTANCE = new Store();
    }
}
