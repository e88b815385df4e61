/*
 * Reply for the supervisor's home view: a list of entries under data, each pairing a group with
 * its people, the task codes and a vehicle number. GroupBean gives the group id, groupsn, leader
 * id and start time. Each PersonBean gives one person's id, name, chargeperson flag and start and
 * end times.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;
import java.util.List;

public class IndexSupervisorResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable with its nested beans: handed to the assignment screens as an intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Null when the reply omits group, so getGroup callers should check it first.
         */
        private GroupBean group;
        private List<PersonBean> person;
        /**
         * Plain strings, one per task code; null when the reply omits the key.
         */
        private List<String> taskCode;
        /**
         * The key is camel-case vehicleNo here, unlike the lower-case vehicleno used by the driver
         * and sampler replies.
         */
        private String vehicleNo;

        public GroupBean getGroup() {
            return group;
        }

        public List<PersonBean> getPerson() {
            return person;
        }

        public List<String> getTaskCode() {
            return taskCode;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        /**
         * starttime is "yyyy-MM-dd HH:mm:ss".
         */
        public static class GroupBean implements Serializable {

            private String id;
            private String groupsn;
            private String groupleaderId;
            private String starttime;

            public String getId() {
                return id;
            }

            public String getGroupsn() {
                return groupsn;
            }

            public String getGroupleaderId() {
                return groupleaderId;
            }

            public String getStarttime() {
                return starttime;
            }
        }

        /**
         * chargeperson is "Y" for the group leader.
         */
        public static class PersonBean implements Serializable {

            private String id;
            private String personname;
            private String chargeperson;
            /**
             * Times are strings as the server sends them, so compare them only after parsing;
             * endtime is null when its key is absent.
             */
            private String starttime;
            private String endtime;

            public String getId() {
                return id;
            }

            public String getPersonname() {
                return personname;
            }

            public String getChargeperson() {
                return chargeperson;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }
        }
    }
}
