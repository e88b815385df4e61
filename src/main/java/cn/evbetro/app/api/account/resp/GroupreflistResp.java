/*
 * Reply listing group references under data, each with an ID and a test item code and name; the
 * capitalised field names must stay as they are because they are the JSON keys.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class GroupreflistResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ID;
        private String TestItemCode;
        private String TestItemName;

        public String getID() {
            return ID;
        }

        public String getTestItemCode() {
            return TestItemCode;
        }

        public String getTestItemName() {
            return TestItemName;
        }
    }
}
