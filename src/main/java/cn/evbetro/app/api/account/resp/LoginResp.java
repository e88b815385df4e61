package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;

public class LoginResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: handed to the role screen as an intent extra.
     * rolename may hold several comma-separated role codes (r_cyy, r_cyzz, r_sj, r_sjzz, r_cyzg).
     */
    public static class DataBean implements Serializable {

        private String userid;
        private String realname;
        private String rolename;
        private String token;

        public String getUserid() {
            return userid;
        }

        public String getRealname() {
            return realname;
        }

        public String getRolename() {
            return rolename;
        }

        public String getToken() {
            return token;
        }
    }
}
