package cn.evbetro.app.api.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renronex.commonlib.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Each call runs on Schedulers.io(), its reply is parsed with Gson into the
 * given class and delivered on the main thread. Every failure (network, parse, a non-2xx status)
 * reaches onError as the ResponeThrowable of ExceptionEngine.handleException, whose message is
 * meant for the user. The stored login token goes along as the "token" header. Null values are
 * not sent.
 */
public class HttpClient {
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private final Gson mGson = new Gson();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * GET with the params as query string.
     */
    public <T> Observable<T> get(String url, Map<String, String> params, Class<T> clazz) {
        return execute(url, params, null, clazz);
    }

    /**
     * POST with the params as a form body.
     */
    public <T> Observable<T> post(String url, Map<String, String> params, Class<T> clazz) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return execute(url, null, body.build(), clazz);
    }

    /**
     * POST multipart/form-data: a File value is sent as a file part named by its key, any other
     * value as a text part.
     */
    public <T> Observable<T> upLoadFile(String url, Map<String, Object> params, Class<T> clazz) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
            } else if (value != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return execute(url, null, body.build(), clazz);
    }

    /**
     * Builds the request when subscribed (a bad url fails through onError too) and cancels the
     * call when the subscriber disposes.
     */
    private <T> Observable<T> execute(final String url, final Map<String, String> query, final RequestBody body,
                                      final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                    if (query != null) {
                        for (Map.Entry<String, String> entry : query.entrySet()) {
                            if (entry.getValue() != null) {
                                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    Request.Builder request = new Request.Builder().url(httpUrl.build());
                    if (body != null) {
                        request.post(body);
                    }
                    String token = Store.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.header("token", token);
                    }
                    final Call call = mClient.newCall(request.build());
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    try (Response response = call.execute()) {
                        if (!response.isSuccessful()) {
                            throw new ExceptionEngine.ServerException(response.code(), "服务器错误 " + response.code());
                        }
                        emitter.onNext(mGson.fromJson(response.body().string(), clazz));
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    // tryOnError drops the error quietly when the subscriber has already disposed.
                    emitter.tryOnError(ExceptionEngine.handleException(e));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static final class Holder {
        private static final HttpClient INSTANCE = new HttpClient();
    }
}
