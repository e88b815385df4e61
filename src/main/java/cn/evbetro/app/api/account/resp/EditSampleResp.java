/*
 * Carries the per-item test records for one sample as a list of DataBean entries beside what
 * BaseResp holds. Each entry is a flat holder whose accessors read or write one field with no
 * checks. Most values are text, one status is a primitive int, and the tester details and device
 * stay as untyped Object. Some field names start with a capital letter, and under Gson's default
 * naming those exact names are the JSON keys.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class EditSampleResp extends BaseResp {

    /**
     * Null when the reply has no data key, and empty for an empty array. The getter hands out this
     * same list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so a field-based mapper such as Gson, which the sibling classes use, can build
     * entries without an outer instance.
     */
    public static class DataBean {

        private String id;
        /**
         * Dates are kept as the raw text from the reply, and nothing here parses or checks them.
         */
        private String modifydate;
        private String samplecode;
        private String modifyuserid;
        private String testvalueunit;
        private String createuserid;
        private String testitemcode;
        /**
         * With identity naming, the key must be spelled "ItemStatusTxt" in exactly this case,
         * because JSON keys are case-sensitive.
         */
        private String ItemStatusTxt;
        private String modifyusername;
        private String testitemname;
        private String createusername;
        private String testitemid;
        private String testvalue;
        private String createdate;
        /**
         * A primitive int, so a missing or null key leaves 0, which cannot be told apart from a
         * real status of 0. A fractional value such as 2.5 makes Gson reject the reply.
         */
        private int ItemStatus;
        /**
         * Untyped: these hold whatever JSON shape arrives, such as a String, a Double for numbers,
         * or a Map, and callers must check before casting.
         */
        private Object TesterId;
        private Object TesterTime;
        private Object Tester;
        private Object testdevice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getSamplecode() {
            return samplecode;
        }

        public void setSamplecode(String samplecode) {
            this.samplecode = samplecode;
        }

        public String getTestvalueunit() {
            return testvalueunit;
        }

        public void setTestvalueunit(String testvalueunit) {
            this.testvalueunit = testvalueunit;
        }

        public String getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(String createuserid) {
            this.createuserid = createuserid;
        }

        public String getTestitemcode() {
            return testitemcode;
        }

        public void setTestitemcode(String testitemcode) {
            this.testitemcode = testitemcode;
        }

        public String getItemStatusTxt() {
            return ItemStatusTxt;
        }

        /**
         * The parameter differs from the field only by case, so assigning without "this." still
         * targets the field.
         */
        public void setItemStatusTxt(String itemStatusTxt) {
            ItemStatusTxt = itemStatusTxt;
        }

        public Object getTesterTime() {
            return TesterTime;
        }

        public void setTesterTime(Object testerTime) {
            TesterTime = testerTime;
        }

        public Object getTestdevice() {
            return testdevice;
        }

        public void setTestdevice(Object testdevice) {
            this.testdevice = testdevice;
        }

        public Object getTesterId() {
            return TesterId;
        }

        public void setTesterId(Object testerId) {
            TesterId = testerId;
        }

        public Object getTester() {
            return Tester;
        }

        public void setTester(Object tester) {
            Tester = tester;
        }

        public String getModifyusername() {
            return modifyusername;
        }

        public void setModifyusername(String modifyusername) {
            this.modifyusername = modifyusername;
        }

        public String getTestitemname() {
            return testitemname;
        }

        public void setTestitemname(String testitemname) {
            this.testitemname = testitemname;
        }

        public String getCreateusername() {
            return createusername;
        }

        public void setCreateusername(String createusername) {
            this.createusername = createusername;
        }

        public String getModifyuserid() {
            return modifyuserid;
        }

        public void setModifyuserid(String modifyuserid) {
            this.modifyuserid = modifyuserid;
        }

        public String getTestvalue() {
            return testvalue;
        }

        public void setTestvalue(String testvalue) {
            this.testvalue = testvalue;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        /**
         * Returns 0 when the key was absent, as described for the field above.
         */
        public int getItemStatus() {
            return ItemStatus;
        }

        public void setItemStatus(int itemStatus) {
            ItemStatus = itemStatus;
        }

        public String getTestitemid() {
            return testitemid;
        }

        public void setTestitemid(String testitemid) {
            this.testitemid = testitemid;
        }
    }
}
