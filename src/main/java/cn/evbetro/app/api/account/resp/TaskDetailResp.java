/*
 * Holds the detail of a single task as one mutable object under the data field of a response that
 * inherits from BaseResp. Accessors read and write fields directly, with no checks or conversions.
 * Dates and times are kept as strings, exactly as set, while coordinates and prices are doubles
 * and counts are ints. Unset fields keep Java defaults: null for strings and 0 or 0.0 for numbers.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

/**
 * Unlike TagListgroup, whose data is a list, data here is a single object.
 */
public class TaskDetailResp extends BaseResp {

    /**
     * Null until setData is called; callers must check for null before reading any field of the
     * detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A flat record with no nested lists; each field is independent, and no method computes one
     * field from another.
     */
    public static class DataBean {

        private String id;
        private String taskcode;
        private String customerid;
        private String customername;
        private String customercontact;
        private String customercontactphone;
        private String customerprocesscapacity;
        private String profile;
        private String customeraddress;
        /**
         * Both coordinates default to 0.0, so a task whose position was never set reads as
         * latitude 0, longitude 0 rather than as missing.
         */
        private double latitude;
        private double longitude;
        /**
         * The date and time fields are plain strings; nothing here parses or orders them, so
         * comparing two of them compares text, not time.
         */
        private String ordersampledate;
        private String sampleconfirmtime;
        private String samplestarttime;
        private String sampleendtime;
        /**
         * reportdays and status are ints with default 0, so an unset value reads the same as an
         * explicit 0.
         */
        private int reportdays;
        private int status;
        private String vehicleno;
        private String techchecktime;
        private String testpurpose;
        private String remark;
        private String reportcode;
        private String groupsn;
        private String placeorderdate;
        /**
         * Prices are binary doubles, so amounts that look exact in decimal may not be exact here;
         * for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double placeorderprice;
        private double realprice;
        /**
         * The underscore stays in the accessor names getSaleorder_id and setSaleorder_id.
         */
        private String saleorder_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaskcode() {
            return taskcode;
        }

        public void setTaskcode(String taskcode) {
            this.taskcode = taskcode;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getCustomercontact() {
            return customercontact;
        }

        public void setCustomercontact(String customercontact) {
            this.customercontact = customercontact;
        }

        public String getCustomercontactphone() {
            return customercontactphone;
        }

        public void setCustomercontactphone(String customercontactphone) {
            this.customercontactphone = customercontactphone;
        }

        public String getCustomerprocesscapacity() {
            return customerprocesscapacity;
        }

        public void setCustomerprocesscapacity(String customerprocesscapacity) {
            this.customerprocesscapacity = customerprocesscapacity;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getCustomeraddress() {
            return customeraddress;
        }

        public void setCustomeraddress(String customeraddress) {
            this.customeraddress = customeraddress;
        }

        /**
         * Returns the stored double, or 0.0 if it was never set.
         */
        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getOrdersampledate() {
            return ordersampledate;
        }

        public void setOrdersampledate(String ordersampledate) {
            this.ordersampledate = ordersampledate;
        }

        public String getSampleconfirmtime() {
            return sampleconfirmtime;
        }

        public void setSampleconfirmtime(String sampleconfirmtime) {
            this.sampleconfirmtime = sampleconfirmtime;
        }

        public String getSamplestarttime() {
            return samplestarttime;
        }

        public void setSamplestarttime(String samplestarttime) {
            this.samplestarttime = samplestarttime;
        }

        public String getSampleendtime() {
            return sampleendtime;
        }

        public void setSampleendtime(String sampleendtime) {
            this.sampleendtime = sampleendtime;
        }

        public int getReportdays() {
            return reportdays;
        }

        public void setReportdays(int reportdays) {
            this.reportdays = reportdays;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVehicleno() {
            return vehicleno;
        }

        public void setVehicleno(String vehicleno) {
            this.vehicleno = vehicleno;
        }

        public String getTechchecktime() {
            return techchecktime;
        }

        public void setTechchecktime(String techchecktime) {
            this.techchecktime = techchecktime;
        }

        public String getTestpurpose() {
            return testpurpose;
        }

        public void setTestpurpose(String testpurpose) {
            this.testpurpose = testpurpose;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReportcode() {
            return reportcode;
        }

        public void setReportcode(String reportcode) {
            this.reportcode = reportcode;
        }

        public String getGroupsn() {
            return groupsn;
        }

        public void setGroupsn(String groupsn) {
            this.groupsn = groupsn;
        }

        public String getPlaceorderdate() {
            return placeorderdate;
        }

        public void setPlaceorderdate(String placeorderdate) {
            this.placeorderdate = placeorderdate;
        }

        /**
         * Returns the stored value with no rounding; formatting for display is left to the caller.
         */
        public double getPlaceorderprice() {
            return placeorderprice;
        }

        public void setPlaceorderprice(double placeorderprice) {
            this.placeorderprice = placeorderprice;
        }

        /**
         * Held apart from placeorderprice; nothing here compares the two or derives one from the
         * other.
         */
        public double getRealprice() {
            return realprice;
        }

        public void setRealprice(double realprice) {
            this.realprice = realprice;
        }

        public String getSaleorder_id() {
            return saleorder_id;
        }

        /**
         * Stores the string as given; null is accepted and simply clears the value.
         */
        public void setSaleorder_id(String saleorder_id) {
            this.saleorder_id = saleorder_id;
        }
    }
}
