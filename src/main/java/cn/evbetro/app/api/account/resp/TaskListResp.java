/*
 * Holds a decoded task-list reply: the class extends BaseResp with one extra member, a list of
 * DataBean records, and each DataBean is a flat set of strings, ints and doubles reached through
 * matching get/set pairs. Nothing here parses, validates or converts values, so times, flags and
 * codes stay as the strings they were set with. The getters return stored references as they are,
 * so a caller that changes the returned list changes this response too. A field that is never set
 * reads back as null for strings and 0 for numbers.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data list to what BaseResp carries, and that list is the single place task records
 * live in this type.
 */
public class TaskListResp extends BaseResp {

    /**
     * Stays null until setData runs, so callers must handle both an unset list and an empty one.
     */
    private List<DataBean> data;

    /**
     * Hands back the stored list itself, not a copy, so adding or removing entries on the result
     * edits this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference as it is, null included, so later changes the caller makes to that
     * list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One task record; it is Serializable on its own while the enclosing response declares no such
     * interface, so records can travel through Java serialization without the wrapper.
     */
    public static class DataBean implements Serializable {

        /**
         * Identifiers here, including id, customerid, the creator, updater and person ids and
         * saleorder_id, are all kept as strings, so comparisons need equals rather than numeric
         * checks.
         */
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
         * Coordinates are primitive doubles, so an unset position reads as 0.0 for both and cannot
         * be told apart by value from a real point at 0,0.
         */
        private double latitude;
        private double longitude;
        /**
         * Declared here, but its accessors sit near the end of the class; field order and accessor
         * order differ without any effect on behaviour.
         */
        private String periodicsampling;
        /**
         * Every date and time value in this record is a plain string with no parsing here, so any
         * ordering or arithmetic on them has to parse them first.
         */
        private String ordersampledate;
        private String sampleconfirmtime;
        private String samplestarttime;
        private String sampleendtime;
        /**
         * Counts such as reportdays and reportnumber are ints, defaulting to 0 when never set.
         */
        private int reportdays;
        /**
         * Status is an int code; this class attaches no meaning to its values and accepts any int.
         */
        private int status;
        private String vehicleno;
        private String techchecktime;
        private String testpurpose;
        private String reportformat;
        private int reportnumber;
        private String reportdistributetype;
        /**
         * Flag-like fields, this one and ifevaluate, are strings rather than booleans, so tests on
         * them must compare text.
         */
        private String deleteflag;
        private String remark;
        private String reportcode;
        private String groupsn;
        private String placeorderdate;
        /**
         * Both prices are ints, so only whole numbers fit; a fractional amount cannot be held
         * without changing the type.
         */
        private int placeorderprice;
        private int realprice;
        private String createtime;
        private String creatorid;
        private String creatorname;
        private String updatetime;
        private String updaterid;
        private String updatername;
        private String privateremark;
        private String ifevaluate;
        private String techcheckperson;
        private String techcheckpersonid;
        private String sampleconfirmperson;
        private String customerbelong;
        private String techcheckassign;
        private String techcheckassignid;
        /**
         * Unlike its neighbours this field starts with a capital letter, yet its accessors are
         * getPersons and setPersons, so anything mapping by field name sees Persons while
         * bean-style property access sees persons.
         */
        private String Persons;
        /**
         * Keeps an underscore in its name, and the accessors mirror it as getSaleorder_id and
         * setSaleorder_id.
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

        /**
         * Returns 0 if setStatus never ran, which cannot be told apart from a real status of 0.
         */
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

        public String getReportformat() {
            return reportformat;
        }

        public void setReportformat(String reportformat) {
            this.reportformat = reportformat;
        }

        public int getReportnumber() {
            return reportnumber;
        }

        public void setReportnumber(int reportnumber) {
            this.reportnumber = reportnumber;
        }

        public String getReportdistributetype() {
            return reportdistributetype;
        }

        public void setReportdistributetype(String reportdistributetype) {
            this.reportdistributetype = reportdistributetype;
        }

        /**
         * Returns the flag text exactly as set and null when never set, so a comparison should put
         * the literal first or check for null.
         */
        public String getDeleteflag() {
            return deleteflag;
        }

        public void setDeleteflag(String deleteflag) {
            this.deleteflag = deleteflag;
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
         * Both price getters return the raw ints with no unit or scale applied here.
         */
        public int getPlaceorderprice() {
            return placeorderprice;
        }

        public void setPlaceorderprice(int placeorderprice) {
            this.placeorderprice = placeorderprice;
        }

        public int getRealprice() {
            return realprice;
        }

        public void setRealprice(int realprice) {
            this.realprice = realprice;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatorid() {
            return creatorid;
        }

        public void setCreatorid(String creatorid) {
            this.creatorid = creatorid;
        }

        public String getCreatorname() {
            return creatorname;
        }

        public void setCreatorname(String creatorname) {
            this.creatorname = creatorname;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdaterid() {
            return updaterid;
        }

        public void setUpdaterid(String updaterid) {
            this.updaterid = updaterid;
        }

        public String getUpdatername() {
            return updatername;
        }

        public void setUpdatername(String updatername) {
            this.updatername = updatername;
        }

        public String getPeriodicsampling() {
            return periodicsampling;
        }

        public void setPeriodicsampling(String periodicsampling) {
            this.periodicsampling = periodicsampling;
        }

        public String getPrivateremark() {
            return privateremark;
        }

        public void setPrivateremark(String privateremark) {
            this.privateremark = privateremark;
        }

        public String getIfevaluate() {
            return ifevaluate;
        }

        public void setIfevaluate(String ifevaluate) {
            this.ifevaluate = ifevaluate;
        }

        public String getTechcheckperson() {
            return techcheckperson;
        }

        public void setTechcheckperson(String techcheckperson) {
            this.techcheckperson = techcheckperson;
        }

        public String getSampleconfirmperson() {
            return sampleconfirmperson;
        }

        public void setSampleconfirmperson(String sampleconfirmperson) {
            this.sampleconfirmperson = sampleconfirmperson;
        }

        public String getCustomerbelong() {
            return customerbelong;
        }

        public void setCustomerbelong(String customerbelong) {
            this.customerbelong = customerbelong;
        }

        public String getTechcheckpersonid() {
            return techcheckpersonid;
        }

        public void setTechcheckpersonid(String techcheckpersonid) {
            this.techcheckpersonid = techcheckpersonid;
        }

        public String getTechcheckassignid() {
            return techcheckassignid;
        }

        public void setTechcheckassignid(String techcheckassignid) {
            this.techcheckassignid = techcheckassignid;
        }

        public String getTechcheckassign() {
            return techcheckassign;
        }

        public void setTechcheckassign(String techcheckassign) {
            this.techcheckassign = techcheckassign;
        }

        public String getPersons() {
            return Persons;
        }

        /**
         * The parameter is lower-case persons, so the plain assignment reaches the capitalised
         * field without needing this.
         */
        public void setPersons(String persons) {
            Persons = persons;
        }

        public String getSaleorder_id() {
            return saleorder_id;
        }

        /**
         * Like every setter in this record it stores the value unchecked, null and empty strings
         * included.
         */
        public void setSaleorder_id(String saleorder_id) {
            this.saleorder_id = saleorder_id;
        }
    }
}
