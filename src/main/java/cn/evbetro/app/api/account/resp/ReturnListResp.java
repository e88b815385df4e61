/*
 * Reply listing devices under data with the same fields as DeviceListResp.DataBean, but without
 * setters and without Serializable on DataBean, so its entries cannot be edited after parsing or
 * go through Java serialization.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class ReturnListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String devicename;
        private String devicecode;
        private int devicestatus;
        private String devicestatustxt;
        private String remark;
        private String specification;
        /**
         * Unlike in DeviceListResp there is no setStatus, so this value only changes through
         * parsing; it reads 0 when absent.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getDevicename() {
            return devicename;
        }

        public String getDevicecode() {
            return devicecode;
        }

        public int getDevicestatus() {
            return devicestatus;
        }

        public String getDevicestatustxt() {
            return devicestatustxt;
        }

        public String getRemark() {
            return remark;
        }

        public String getSpecification() {
            return specification;
        }

        public int getStatus() {
            return status;
        }
    }
}
