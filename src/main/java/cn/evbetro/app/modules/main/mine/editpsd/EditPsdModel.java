/*
 * Builds the password-change request from the stored phone number plus both passwords and returns
 * the account API's Observable, not yet subscribed.
 */
package cn.evbetro.app.modules.main.mine.editpsd;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EditPsdModel implements EditPsdContract.Model {
    @Override
    public Observable<BaseResp> updatePwd(String newPwd, String oldPwd) {
        Map<String, String> req = new HashMap<>();
        // The account name comes from the phone value saved in shared preferences, not from the
        // form.
        req.put("username", SPUtils.getInstance().getString("phone"));
        req.put("newPwd", newPwd);
        req.put("oldPwd", oldPwd);
        return new AccountApiImpl().updatePwd(req);
    }
}
