/*
 * Sends calls through the shared HttpClient after adding a loginMark from PhoneUtils.getIMEI to
 * each map, prefixing paths with the serverUrl string saved in SPUtils except for the exact org
 * path in post and the exact getVersion path in get.
 */
package cn.evbetro.app.api;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.http.HttpClient;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;

import java.util.Map;

public class BaseApi {
    public <T extends BaseResp> Observable<T> post(String url, Map<String, String> req, Class<T> clazz) {
        // Writes into the caller's map, so req must be non-null and mutable; any existing
        // loginMark entry is overwritten.
        req.put("loginMark", PhoneUtils.getIMEI());
        return url.equals(AccountApi.org) ?
                HttpClient.getInstance().post(url, req, clazz) :
                HttpClient.getInstance().post(SPUtils.getInstance().getString("serverUrl") + url, req, clazz);
    }

    public <T extends BaseResp> Observable<T> upLoadFile(String url, Map<String, Object> req, Class<T> clazz) {
        req.put("loginMark", PhoneUtils.getIMEI());
        // Always prefixed: upload has no absolute-URL exception.
        return HttpClient.getInstance().upLoadFile(SPUtils.getInstance().getString("serverUrl") + url, req, clazz);
    }

    public <T extends BaseResp> Observable<T> get(String url, Map<String, String> req, Class<T> clazz) {
        req.put("loginMark", PhoneUtils.getIMEI());
        return url.equals(AccountApi.getVersion) ?
                HttpClient.getInstance().get(url, req, clazz) :
                HttpClient.getInstance().get(SPUtils.getInstance().getString("serverUrl") + url, req, clazz);
    }

}
