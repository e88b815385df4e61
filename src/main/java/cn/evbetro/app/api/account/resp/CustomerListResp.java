/*
 * Holds a customer list parsed from a JSON reply, with Gson filling fields by reflection as the
 * SerializedName import shows. The outer class adds one data list to what BaseResp carries, and
 * each array entry becomes one DataBean. Every accessor below reads or writes exactly one field,
 * with no checks or conversion, so values stay as parsed until a caller replaces them. Fields
 * typed Object take whatever JSON shape arrives, while the String fields fix the type.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerListResp extends BaseResp {

    /**
     * Stays null when the reply has no data key or sends null, and becomes an empty list for an
     * empty array, so callers must check both before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so Gson can create entries without an enclosing CustomerListResp; it uses the
     * implicit no-argument constructor, so adding only a constructor with arguments would change
     * how entries are built.
     */
    public static class DataBean {

        /**
         * Object fields take Gson's generic form of whatever JSON arrives: text as String, numbers
         * as Double, objects as a Map and arrays as a List. For example, a bank name sent as 5
         * comes back as 5.0, and callers must check the type before casting.
         */
        private Object bankname;
        /**
         * For a String field, Gson turns a JSON number or boolean into its text, so 3301 arrives
         * as "3301". A JSON object or array here makes parsing of the whole reply fail.
         */
        private String belongareacode;
        private String id;
        private String contactsphone;
        private Object remark;
        private Object businessregnum;
        private Object createdate;
        private Object createuserid;
        private Object profile;
        private String address;
        private String belongarea;
        private Object discountrate;
        private Object createtime;
        private Object bankaccout;
        private Object businessaddress;
        private Object clientserviceid;
        private Object modifydate;
        private Object modifyuserid;
        private Object taxcode;
        private String grade;
        private Object modifyusername;
        private Object clientservicename;
        private Object creatorid;
        private Object customertype;
        private Object creatorname;
        private String monitortype;
        private String contacts;
        private String name;
        /**
         * The JSON key is "code" while the field and its accessors use codeX. Renaming the field
         * is harmless, but changing the annotation value stops the code from being read.
         */
        @SerializedName("code")
        private Object codeX;
        private Object createusername;
        private Object bankaccountname;
        /**
         * Kept as text, so callers compare strings rather than numbers or enums.
         */
        private String status;
        private String merchandisername;
        private Object billingtitle;
        private String merchandiser;
        private Object fax;
        private Object updatername;
        /**
         * A String rather than a boolean, so a JSON true arrives as "true" and a 1 arrives as "1".
         * Callers must compare against the exact text the service sends.
         */
        private String isshare;
        private Object updatetime;
        private String phone;
        private Object updaterid;

        /**
         * Returns Object, so callers decide how to read it, and it may be null when the key is
         * absent.
         */
        public Object getBankname() {
            return bankname;
        }

        public void setBankname(Object bankname) {
            this.bankname = bankname;
        }

        public String getBelongareacode() {
            return belongareacode;
        }

        public void setBelongareacode(String belongareacode) {
            this.belongareacode = belongareacode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContactsphone() {
            return contactsphone;
        }

        public void setContactsphone(String contactsphone) {
            this.contactsphone = contactsphone;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getBusinessregnum() {
            return businessregnum;
        }

        public void setBusinessregnum(Object businessregnum) {
            this.businessregnum = businessregnum;
        }

        public Object getCreatedate() {
            return createdate;
        }

        public void setCreatedate(Object createdate) {
            this.createdate = createdate;
        }

        public Object getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(Object createuserid) {
            this.createuserid = createuserid;
        }

        public Object getProfile() {
            return profile;
        }

        public void setProfile(Object profile) {
            this.profile = profile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBelongarea() {
            return belongarea;
        }

        public void setBelongarea(String belongarea) {
            this.belongarea = belongarea;
        }

        /**
         * May be a Double, a String or null depending on what the reply sent, so any arithmetic
         * needs a type check first.
         */
        public Object getDiscountrate() {
            return discountrate;
        }

        public void setDiscountrate(Object discountrate) {
            this.discountrate = discountrate;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getBankaccout() {
            return bankaccout;
        }

        public void setBankaccout(Object bankaccout) {
            this.bankaccout = bankaccout;
        }

        public Object getBusinessaddress() {
            return businessaddress;
        }

        public void setBusinessaddress(Object businessaddress) {
            this.businessaddress = businessaddress;
        }

        public Object getClientserviceid() {
            return clientserviceid;
        }

        public void setClientserviceid(Object clientserviceid) {
            this.clientserviceid = clientserviceid;
        }

        public Object getModifydate() {
            return modifydate;
        }

        public void setModifydate(Object modifydate) {
            this.modifydate = modifydate;
        }

        public Object getModifyuserid() {
            return modifyuserid;
        }

        public void setModifyuserid(Object modifyuserid) {
            this.modifyuserid = modifyuserid;
        }

        public Object getTaxcode() {
            return taxcode;
        }

        public void setTaxcode(Object taxcode) {
            this.taxcode = taxcode;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public Object getModifyusername() {
            return modifyusername;
        }

        public void setModifyusername(Object modifyusername) {
            this.modifyusername = modifyusername;
        }

        public Object getClientservicename() {
            return clientservicename;
        }

        public void setClientservicename(Object clientservicename) {
            this.clientservicename = clientservicename;
        }

        public Object getCreatorid() {
            return creatorid;
        }

        public void setCreatorid(Object creatorid) {
            this.creatorid = creatorid;
        }

        public Object getCustomertype() {
            return customertype;
        }

        public void setCustomertype(Object customertype) {
            this.customertype = customertype;
        }

        public Object getCreatorname() {
            return creatorname;
        }

        public void setCreatorname(Object creatorname) {
            this.creatorname = creatorname;
        }

        public String getMonitortype() {
            return monitortype;
        }

        public void setMonitortype(String monitortype) {
            this.monitortype = monitortype;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Gives the value read from the "code" key, typed Object, so a numeric code comes back as
         * a Double.
         */
        public Object getCodeX() {
            return codeX;
        }

        /**
         * Only the in-memory object changes. Serializing it with Gson writes the value under
         * "code" again because of the annotation.
         */
        public void setCodeX(Object codeX) {
            this.codeX = codeX;
        }

        public Object getCreateusername() {
            return createusername;
        }

        public void setCreateusername(Object createusername) {
            this.createusername = createusername;
        }

        public Object getBankaccountname() {
            return bankaccountname;
        }

        public void setBankaccountname(Object bankaccountname) {
            this.bankaccountname = bankaccountname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMerchandisername() {
            return merchandisername;
        }

        public void setMerchandisername(String merchandisername) {
            this.merchandisername = merchandisername;
        }

        public Object getBillingtitle() {
            return billingtitle;
        }

        public void setBillingtitle(Object billingtitle) {
            this.billingtitle = billingtitle;
        }

        public String getMerchandiser() {
            return merchandiser;
        }

        public void setMerchandiser(String merchandiser) {
            this.merchandiser = merchandiser;
        }

        public Object getFax() {
            return fax;
        }

        public void setFax(Object fax) {
            this.fax = fax;
        }

        /**
         * Like the other Object fields, this is null whenever the key is missing, with no default
         * filled in.
         */
        public Object getUpdatername() {
            return updatername;
        }

        public void setUpdatername(Object updatername) {
            this.updatername = updatername;
        }

        public String getIsshare() {
            return isshare;
        }

        public void setIsshare(String isshare) {
            this.isshare = isshare;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * The last accessor pair follows the same pattern as the rest: a plain read of the field,
         * with no copy or conversion.
         */
        public Object getUpdaterid() {
            return updaterid;
        }

        public void setUpdaterid(Object updaterid) {
            this.updaterid = updaterid;
        }
    }
}
