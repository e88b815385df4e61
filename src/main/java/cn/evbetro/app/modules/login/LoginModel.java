/*
 * Builds the login and org requests from the credentials and stores what each response carries
 * before handing it on. The org response fills preference keys with server and contact details,
 * and the login response updates the current user and the session token. Each flatMap re-emits the
 * response unchanged, so subscribers still receive it when its data part is null.
 */
package cn.evbetro.app.modules.login;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.account.resp.OrgResp;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.account.AccountManager;
import cn.evbetro.app.modules.login.bean.User;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<LoginResp> login(String userName, String pwd) {
        // Form keys sent to AccountApiImpl.login; org sends the same two plus "source" set to
        // "10".
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", pwd);
        return new AccountApiImpl().login(params).flatMap(new Function<LoginResp, ObservableSource<LoginResp>>() {

            @Override
            public ObservableSource<LoginResp> apply(@NonNull LoginResp loginResp) throws Exception {
                LoginResp.DataBean dataBean = loginResp.getData();
                if (dataBean != null) {
                    // Reuses the current user object if one exists, otherwise creates a new one,
                    // then copies the id, real name and role names onto it.
                    User user = AccountManager.getInstance().getCurrentUser();
                    if (user == null) {
                        user = new User();
                    }

                    user.setUserid(dataBean.getUserid());
                    user.setRealname(dataBean.getRealname());
                    user.setRolename(dataBean.getRolename());

                    Store.getInstance().setToken(dataBean.getToken());

                    // getCurrentUser is queried again here: when it was null the fresh user is
                    // added, otherwise the updated user is set as current.
                    if (AccountManager.getInstance().getCurrentUser() == null) {
                        AccountManager.getInstance().addUser(user);
                    } else {
                        AccountManager.getInstance().setCurrentUser(user);
                    }

                }
                // Emitted whether or not data was present, so the presenter decides success by the
                // response code.
                return Observable.just(loginResp);
            }
        });

    }

    @Override
    public Observable<OrgResp> org(String userName, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", pwd);
        params.put("source", "10");
        return new AccountApiImpl().org(params).flatMap(new Function<OrgResp, ObservableSource<OrgResp>>() {
            @Override
            public ObservableSource<OrgResp> apply(@NonNull OrgResp orgResp) throws Exception {
                OrgResp.DataBean dataBean = orgResp.getData();
                if (dataBean != null) {
                    // Stores server, download and FTP addresses and contact fields under fixed
                    // preference keys; nothing is written when data is null.
                    SPUtils.getInstance().put("serverUrl", dataBean.getIfurl());
                    SPUtils.getInstance().put("downloadurl", dataBean.getFilepathurl());
                    SPUtils.getInstance().put("ftpurl", dataBean.getFtpurl());
                    SPUtils.getInstance().put("cscompanyname", dataBean.getCscompanyname());
                    SPUtils.getInstance().put("csphone", dataBean.getCsphone());
                    SPUtils.getInstance().put("cswechat", dataBean.getCswechat());
                    SPUtils.getInstance().put("csname", dataBean.getCsname());
                }

                return Observable.just(orgResp);
            }
        });

    }
}
