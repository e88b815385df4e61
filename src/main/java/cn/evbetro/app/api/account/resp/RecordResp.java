/*
 * Reply listing records under data, each naming who received and when, and who returned and when,
 * all as strings. Every field has a setter, so callers may fill or correct a record after parsing.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class RecordResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String receiver;
        private String receivetime;
        private String returnperson;
        /**
         * Times are kept as the server formats them; nothing here parses or checks them.
         */
        private String returntime;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceivetime() {
            return receivetime;
        }

        public void setReceivetime(String receivetime) {
            this.receivetime = receivetime;
        }

        public String getReturnperson() {
            return returnperson;
        }

        public void setReturnperson(String returnperson) {
            this.returnperson = returnperson;
        }

        public String getReturntime() {
            return returntime;
        }

        public void setReturntime(String returntime) {
            this.returntime = returntime;
        }
    }
}
