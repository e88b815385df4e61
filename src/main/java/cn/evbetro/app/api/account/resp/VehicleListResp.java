/*
 * Reply listing vehicles under data, each with an id, plateno, vehicletype, maxcapacity, driver
 * and dirverphone. Every field is a string, including maxcapacity, so numeric use needs parsing.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class VehicleListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * dirverphone is spelt as the server sends it.
     */
    public static class DataBean {

        private String id;
        private String plateno;
        private String vehicletype;
        private String maxcapacity;
        private String driver;
        private String dirverphone;

        public String getId() {
            return id;
        }

        public String getPlateno() {
            return plateno;
        }

        public String getVehicletype() {
            return vehicletype;
        }

        public String getMaxcapacity() {
            return maxcapacity;
        }

        public String getDriver() {
            return driver;
        }

        public String getDirverphone() {
            return dirverphone;
        }
    }
}
