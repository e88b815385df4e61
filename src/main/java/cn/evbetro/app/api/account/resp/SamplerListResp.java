/*
 * Reply listing users under data, each a userid and realname pair, both strings that read null
 * when their keys are missing.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class SamplerListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userid;
        private String realname;

        public String getUserid() {
            return userid;
        }

        public String getRealname() {
            return realname;
        }
    }
}
