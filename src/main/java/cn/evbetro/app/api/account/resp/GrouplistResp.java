package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

/**
 * Reply listing groups under data, each with an ID, a GroupName and an ItemsTxt string.
 */
public class GrouplistResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keys are capitalised as the server sends them (like CombinationBean); status is set on the client.
     */
    public static class DataBean {

        /**
         * The capitalised field names are the JSON keys as sent, so renaming any of them leaves it
         * null after parsing.
         */
        private String ID;
        private String GroupName;
        private String ItemsTxt;
        /**
         * Reads 0 when the reply has no status key; setStatus changes it on a parsed entry.
         */
        private int status;

        public String getID() {
            return ID;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getItemsTxt() {
            return ItemsTxt;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
