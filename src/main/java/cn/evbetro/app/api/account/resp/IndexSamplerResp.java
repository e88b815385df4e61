/*
 * Reply for the sampler's home view: data holds the assigned driver and the task list. Each
 * TaskListBean is one task with customer details, report code, sale order, sampling start and end
 * times, Persons, groupsn, a position and a status. Unlike most beans here, latitude and longitude
 * are doubles, so a missing key reads as 0.0 rather than null.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class IndexSamplerResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no driver key; callers must check it before reading the vehicle
         * or phone.
         */
        private DriverBean driver;
        /**
         * Null rather than empty when the key is absent, so iterate only after a null check.
         */
        private List<TaskListBean> taskList;

        public DriverBean getDriver() {
            return driver;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public static class DriverBean {

            private String vehicleno;
            private String driver;
            private String drivertel;

            public String getVehicleno() {
                return vehicleno;
            }

            public String getDriver() {
                return driver;
            }

            public String getDrivertel() {
                return drivertel;
            }
        }

        /**
         * Keys as in TaskListResp.DataBean (Persons capitalised).
         */
        public static class TaskListBean {

            private String id;
            private String customerid;
            private String customername;
            private String customeraddress;
            private String customercontact;
            private String customercontactphone;
            private String reportcode;
            private String remark;
            /**
             * Keeps the underscore of the JSON key saleorder_id, which Gson matches by field name.
             */
            private String saleorder_id;
            private String samplestarttime;
            private String sampleendtime;
            /**
             * The capital P matches the JSON key; renaming the field to persons would leave it
             * null after parsing.
             */
            private String Persons;
            private String groupsn;
            /**
             * A missing or null coordinate parses as 0.0, which callers cannot tell apart from a
             * real zero position.
             */
            private double latitude;
            private double longitude;
            /**
             * Defaults to 0 when the reply omits it; with no setter, it only reflects the parsed
             * value.
             */
            private int status;

            public String getId() {
                return id;
            }

            public String getCustomerid() {
                return customerid;
            }

            public String getCustomername() {
                return customername;
            }

            public String getCustomeraddress() {
                return customeraddress;
            }

            public String getCustomercontact() {
                return customercontact;
            }

            public String getCustomercontactphone() {
                return customercontactphone;
            }

            public String getReportcode() {
                return reportcode;
            }

            public String getRemark() {
                return remark;
            }

            public String getSaleorder_id() {
                return saleorder_id;
            }

            public String getSamplestarttime() {
                return samplestarttime;
            }

            public String getSampleendtime() {
                return sampleendtime;
            }

            public String getPersons() {
                return Persons;
            }

            public String getGroupsn() {
                return groupsn;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
