// Stand-in for okhttputils 1.x (com.lzy.okhttputils.request.BaseRequest): a tagged request that
// runs on the shared okhttp3 client and hands the download to a FileCallback.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The request URL with the common parameters appended to its query. */
    protected HttpUrl buildUrl() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        HttpParams common = OkHttpUtils.getInstance().getCommonParams();
        if (common != null) {
            for (Map.Entry<String, String> e : common.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return urlBuilder.build();
    }

    protected abstract Request buildRequest();

    /**
     * Calls onBefore here, then runs the request in the background; the callback's other methods
     * are called on the main thread. A cancelled call reports nothing.
     */
    public void execute(final FileCallback callback) {
        callback.onBefore(this);
        final Request request = buildRequest();
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (!call.isCanceled()) {
                    utils.getDelivery().post(() -> callback.onError(false, call, null, e));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = callback.saveFile(call, response);
                    if (!call.isCanceled()) {
                        utils.getDelivery().post(() -> callback.onResponse(false, file, request, response));
                    }
                } catch (final IOException e) {
                    if (!call.isCanceled()) {
                        utils.getDelivery().post(() -> callback.onError(false, call, response, e));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
