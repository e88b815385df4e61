/*
 * Reply carrying a list of cancel-reason groups under data, on top of the code and msg inherited
 * from BaseResp.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class CancelReasonResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry pairs one quickquery string with its list of cancelcontent strings; either is
     * null when its key is absent.
     */
    public static class DataBean {

        private String quickquery;
        private List<String> cancelcontent;

        public String getQuickquery() {
            return quickquery;
        }

        public List<String> getCancelcontent() {
            return cancelcontent;
        }
    }
}
