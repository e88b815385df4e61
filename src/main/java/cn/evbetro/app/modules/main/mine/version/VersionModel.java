/*
 * Builds the version query with fixed appid and password fields and returns the account API's
 * Observable for it without subscribing.
 */
package cn.evbetro.app.modules.main.mine.version;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.VersionResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VersionModel implements VersionContract.Model {

    @Override
    public Observable<VersionResp> getversion() {
        Map<String, String> req = new HashMap<>();
        req.put("appid", "YOUR_APP_ID");
        req.put("password", "YOUR_PASSWORD");
        return new AccountApiImpl().getVersion(req);
    }
}
