// Stand-in for okhttputils 1.x (com.lzy.okhttputils.cookie.store.PersistentCookieStore): an okhttp3
// CookieJar that keeps cookies per host in SharedPreferences, so they survive restarts. Expired
// cookies are dropped when loaded.
package com.lzy.okhttputils.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies are stored per host as newline-joined Cookie.toString() lines and merged by name only,
 * so a response that carries an expired cookie overwrites the stored one of that name and drops
 * it.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String SEPARATOR = "\n";

    private final SharedPreferences prefs =
            OkHttpUtils.getContext().getSharedPreferences("okhttputils_cookie", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> byName = new LinkedHashMap<>();
        for (Cookie cookie : load(url)) {
            byName.put(cookie.name(), cookie);
        }
        for (Cookie cookie : cookies) {
            byName.put(cookie.name(), cookie);
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : byName.values()) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                sb.append(cookie.toString()).append(SEPARATOR);
            }
        }
        prefs.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : load(url)) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs.getString(url.host(), "").split(SEPARATOR)) {
            Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
