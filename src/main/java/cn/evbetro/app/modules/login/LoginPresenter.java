/*
 * Runs the two-step sign-in. org is called first, and when its response carries data the presenter
 * saves the server and contact details and calls login with the same credentials. Login success
 * then routes by role count, either to role selection or straight to the index screen, and
 * finishes the login view.
 */
package cn.evbetro.app.modules.login;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.account.resp.OrgResp;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.base.ResponeObserver;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.annotations.NonNull;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Set through setLoginModel; login and org dereference it, so it must be set before either is
     * called.
     */
    @NonNull
    private LoginContract.Model mModel;

    public void setLoginModel(@NonNull LoginContract.Model model) {
        mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    void login(String userName, String pwd) {
        mModel.login(userName, pwd).subscribe(new ResponeObserver<LoginResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(LoginResp loginResp) {
                if (loginResp.getCode() == 1) {
                    String rolename = loginResp.getData().getRolename();
                    // Role names are comma-separated: "a,b" splits into two and opens role
                    // selection. "a" or "a," yields one element because split drops trailing
                    // empties, so that role is stored and the token is passed on.
                    String[] nameArr = rolename.split(",");
                    if (nameArr.length > 1) {
                        Navigator.getInstance().toSelectRole(loginResp.getData());
                    } else {
                        Store.getInstance().setROLENAME(loginResp.getData().getRolename());
                        Navigator.getInstance().toIndex(loginResp.getData().getToken());
                    }
                    // The login view closes in both branches once the code is 1.
                    mView.finish();
                } else {
                    mView.showMsg(loginResp.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }

    @Override
    void org(String userName, String pwd) {
        mModel.org(userName, pwd).subscribe(new ResponeObserver<OrgResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(OrgResp orgResp) {
                OrgResp.DataBean dataBean = orgResp.getData();
                if (dataBean != null) {
                    SPUtils.getInstance().put("serverUrl", dataBean.getIfurl());
                    SPUtils.getInstance().put("downloadurl", dataBean.getFilepathurl());
                    SPUtils.getInstance().put("ftpurl", dataBean.getFtpurl());
                    SPUtils.getInstance().put("cscompanyname", dataBean.getCscompanyname());
                    SPUtils.getInstance().put("csphone", dataBean.getCsphone());
                    SPUtils.getInstance().put("cswechat", dataBean.getCswechat());
                    SPUtils.getInstance().put("csname", dataBean.getCsname());
                    // Login runs only after org returns data; with no data the response message is
                    // shown and login is not attempted.
                    login(userName, pwd);
                } else {
                    mView.showMsg(orgResp.getMsg());
                }

            }

            @Override
            public void onFailed(String message) {
                mView.showMsg(message);
            }
        });
    }

}
