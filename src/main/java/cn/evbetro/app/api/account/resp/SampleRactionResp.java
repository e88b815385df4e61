/*
 * Reply listing records under data, each with a report code, customer name and address, the
 * creator and the check-in and check-out creation times.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class SampleRactionResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String reportcode;
        private String customername;
        private String customeraddress;
        private String creator;
        private String checkincreatetime;
        /**
         * Null when the reply omits it, so a record can carry a check-in time without a check-out
         * time.
         */
        private String checkoutcreatetime;

        public String getReportcode() {
            return reportcode;
        }

        public String getCustomername() {
            return customername;
        }

        public String getCustomeraddress() {
            return customeraddress;
        }

        public String getCreator() {
            return creator;
        }

        public String getCheckincreatetime() {
            return checkincreatetime;
        }

        public String getCheckoutcreatetime() {
            return checkoutcreatetime;
        }
    }
}
