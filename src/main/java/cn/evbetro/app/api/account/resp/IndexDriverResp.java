/*
 * Reply for the driver's home view: data holds the current trip, a start flag and the mileage
 * history. History is grouped by groupsn, each group holding a list of mileage records with start
 * and end readings, dates and attachment paths. All values are read-only strings, so callers
 * convert mileage and dates themselves.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class IndexDriverResp extends BaseResp {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * start is "Y" when a new trip may be started.
     */
    public static class DataBeanX {

        /**
         * Null when the reply has no nowtrip key, so callers must check it before reading the
         * vehicle or driver.
         */
        private NowtripBean nowtrip;
        private String start;
        private List<HismileageBean> hismileage;

        public NowtripBean getNowtrip() {
            return nowtrip;
        }

        public String getStart() {
            return start;
        }

        public List<HismileageBean> getHismileage() {
            return hismileage;
        }

        public static class NowtripBean {

            private String vehicleno;
            private String driver;
            private String drivertel;
            private String groupid;

            public String getVehicleno() {
                return vehicleno;
            }

            public String getDriver() {
                return driver;
            }

            public String getDrivertel() {
                return drivertel;
            }

            public String getGroupid() {
                return groupid;
            }
        }

        public static class HismileageBean {

            /**
             * Names the group that the records in lstVehicleMileage belong to.
             */
            private String groupsn;
            private List<DataBean> lstVehicleMileage;

            public String getGroupsn() {
                return groupsn;
            }

            public List<DataBean> getLstVehicleMileage() {
                return lstVehicleMileage;
            }

            /**
             * One mileage record; it is unrelated to the DataBean classes of the other replies
             * despite the shared name.
             */
            public static class DataBean {

                private String id;
                private String createdate;
                private String enddate;
                /**
                 * Readings arrive as strings, so working out a distance from startmileage and
                 * endmileage needs parsing first, and either is null when its key is absent.
                 */
                private String startmileage;
                private String endmileage;
                /**
                 * Paths for the start and end readings are kept exactly as the server sends them;
                 * nothing here checks them.
                 */
                private String startattachpath;
                private String endattachpath;

                public String getId() {
                    return id;
                }

                public String getCreatedate() {
                    return createdate;
                }

                public String getEnddate() {
                    return enddate;
                }

                public String getStartmileage() {
                    return startmileage;
                }

                public String getEndmileage() {
                    return endmileage;
                }

                public String getStartattachpath() {
                    return startattachpath;
                }

                public String getEndattachpath() {
                    return endattachpath;
                }
            }
        }
    }
}
