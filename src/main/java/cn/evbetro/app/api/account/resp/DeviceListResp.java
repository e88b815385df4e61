/*
 * Reply listing devices under data, each DataBean holding one device's id, name, code, numeric
 * status and its text, remark, specification and a separate status. DataBean has setters for every
 * field except devicestatus, so callers can edit an entry after parsing. It is Serializable, as
 * its own comment notes.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;
import java.util.List;

public class DeviceListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: handed to the device details screen as an intent extra.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String devicename;
        private String devicecode;
        /**
         * No setter exists for this value, so it only changes through parsing, while its text form
         * in devicestatustxt can be overwritten.
         */
        private int devicestatus;
        private String devicestatustxt;
        private String remark;
        private String specification;
        /**
         * Separate from devicestatus; it reads 0 when the reply omits the key, and setStatus lets
         * callers change it on a parsed entry.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getDevicecode() {
            return devicecode;
        }

        public void setDevicecode(String devicecode) {
            this.devicecode = devicecode;
        }

        public int getDevicestatus() {
            return devicestatus;
        }

        public String getDevicestatustxt() {
            return devicestatustxt;
        }

        public void setDevicestatustxt(String devicestatustxt) {
            this.devicestatustxt = devicestatustxt;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
