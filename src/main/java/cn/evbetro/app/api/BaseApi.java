package cn.evbetro.app.api;

import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.http.HttpClient;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;

import java.util.Map;

public class BaseApi {
    public <T extends BaseResp> Observable<T> post(String ulr, Map<String, String> req, Class<T> clazz) {
        req.put("loginMark", PhoneUtils.getIMEI());
        Observable<T> post = ulr.equals(AccountApi.org) ?
                HttpClient.getInstance().post(ulr, req, clazz) :
                HttpClient.getInstance().post(SPUtils.getInstance().getString("serverUrl") + ulr, req, clazz);
        return post;
    }

    public <T extends BaseResp> Observable<T> upLoadFile(String ulr, Map<String, Object> req, Class<T> clazz) {
        req.put("loginMark", PhoneUtils.getIMEI());
        Observable<T> post = HttpClient.getInstance().upLoadFile(SPUtils.getInstance().getString("serverUrl") + ulr, req, clazz);
        return post;
    }

    public <T extends BaseResp> Observable<T> get(String ulr, Map<String, String> req, Class<T> clazz) {
        req.put("loginMark", PhoneUtils.getIMEI());
        Observable<T> post = ulr.equals(AccountApi.getVersion) ?
                HttpClient.getInstance().get(ulr, req, clazz) :
                HttpClient.getInstance().get(SPUtils.getInstance().getString("serverUrl") + ulr, req, clazz);
        return post;
    }

}
