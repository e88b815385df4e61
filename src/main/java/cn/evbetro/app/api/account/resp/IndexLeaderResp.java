/*
 * Reply for the leader's home view: a list of groups under data plus a top-level date string. Each
 * entry gives the group id and groupsn, its start time, the vehicle and driver, a change flag and
 * a list of address strings.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class IndexLeaderResp extends BaseResp {

    private List<DataBean> data;
    /**
     * Sits beside data rather than inside it, so it is read from the reply itself with getDate.
     */
    private String date;

    public List<DataBean> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    /**
     * change is "Y" or "N".
     */
    public static class DataBean {

        private String groupid;
        private String groupsn;
        private String starttime;
        private String vehicleno;
        private String driver;
        private String change;
        private List<String> address;

        public String getGroupid() {
            return groupid;
        }

        public String getGroupsn() {
            return groupsn;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getVehicleno() {
            return vehicleno;
        }

        public String getDriver() {
            return driver;
        }

        public String getChange() {
            return change;
        }

        public List<String> getAddress() {
            return address;
        }
    }
}
