/*
 * Reply listing entries under data, each pairing an itemname with an itemvalue string; either is
 * null when its key is absent.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class QueryCertTypeResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String itemname;
        private String itemvalue;

        public String getItemname() {
            return itemname;
        }

        public String getItemvalue() {
            return itemvalue;
        }
    }
}
