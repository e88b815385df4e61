// Stand-in for okhttputils 1.x (com.lzy.okhttputils.OkHttpUtils): global settings (timeouts in
// milliseconds, cookie store, common query parameters, a debug log tag) over one okhttp3 client,
// GET requests and cancelling requests by tag. Callbacks run on the main thread.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {

    private static Application context;
    private static OkHttpUtils instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Dispatcher dispatcher = new Dispatcher();
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder().dispatcher(dispatcher);
    private OkHttpClient client;
    private HttpParams commonParams;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("call OkHttpUtils.init(Application) first");
        }
        return context;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** Logs every request's method, URL and response code under the given tag. */
    public OkHttpUtils debug(final String tag) {
        builder.addInterceptor(chain -> {
            Log.d(tag, chain.request().method() + " " + chain.request().url());
            Response response = chain.proceed(chain.request());
            Log.d(tag, response.code() + " " + response.request().url());
            return response;
        });
        client = null;
        return this;
    }

    public OkHttpUtils setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkHttpUtils setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkHttpUtils setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkHttpUtils setCookieStore(PersistentCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    /** Parameters appended to the query of every request. */
    public OkHttpUtils addCommonParams(HttpParams params) {
        // Each call replaces the common parameters set before, whereas okhttputils merges the new
        // ones into those it already holds.
        commonParams = params;
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
