// Stand-in for the app's backend: the portal's org login and version check, sign-in with tokens,
// password change and the server switches (index/params).
package cn.evbetro.stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

import static cn.evbetro.stubserver.Store.obj;
import static cn.evbetro.stubserver.Store.s;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(StubServer s, Store st) {
        // The org the user belongs to: its server (ifurl), file bases and support contacts.
        s.route("/PublicIF/login", r -> {
            if (st.find("users", "username", r.need("username", "请输入用户名")) == null) {
                throw new Refusal("用户名或密码错误");
            }
            r.msg = "获取成功";
            return st.db.get("org");
        });
        // The newest valid Android version.
        s.route("/PublicIF/getversion", r -> {
            JsonObject best = null;
            for (JsonObject v : st.where("versions", o -> "Android".equals(s(o, "os")) && "Y".equals(s(o, "valid")))) {
                if (best == null || newer(s(v, "versionno"), s(best, "versionno"))) {
                    best = v;
                }
            }
            if (best == null) {
                throw new Refusal("暂无版本信息");
            }
            return best;
        });
        s.api("user/login", r -> {
            JsonObject u = st.find("users", "username", r.need("username", "请输入用户名"));
            if (u == null || !s(u, "password").equals(r.get("password"))) {
                throw new Refusal("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u);
            r.msg = "登录成功";
            return obj("userid", s(u, "userid"), "realname", s(u, "realname"), "rolename", s(u, "rolename"), "token", token);
        });
        s.api("user/updatePwd", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").equals(r.need("oldPwd", "请输入原密码"))) {
                throw new Refusal("原密码错误");
            }
            u.addProperty("password", r.need("newPwd", "请输入新密码"));
            r.msg = "密码修改成功，请重新登录";
            return null;
        });
        s.api("index/params", r -> st.db.get("params"));
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Store.n(x[i], 0) : 0) - (i < y.length ? Store.n(y[i], 0) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }
}
