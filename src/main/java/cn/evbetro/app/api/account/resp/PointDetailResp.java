/*
 * Holds the reply that pairs one monitoring point with the list of test items attached to it.
 * Readers reach these through getData(), then getTestTaskMonitorPoint() and getTestTaskItemList().
 * The classes only store and return values: no setter checks, copies or converts its argument, so
 * whatever the filler supplied, including null, is what a reader gets back. The point and its
 * items sit side by side under DataBean rather than the items being nested inside the point.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;
import java.util.List;

public class PointDetailResp extends BaseResp {

    /**
     * Stays null until setData is called, so if the payload was never filled getData() returns
     * null and any chained getter call throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload container; either child may be null on its own, so a point can arrive without items
     * or items without a point.
     */
    public static class DataBean {

        private TestTaskMonitorPointBean testTaskMonitorPoint;
        /**
         * The list is stored and returned as the same reference, so adding to or clearing the list
         * from getTestTaskItemList() changes this bean; null means no list was supplied, which
         * differs from an empty list.
         */
        private List<TestTaskItemListBean> testTaskItemList;

        public TestTaskMonitorPointBean getTestTaskMonitorPoint() {
            return testTaskMonitorPoint;
        }

        public void setTestTaskMonitorPoint(TestTaskMonitorPointBean testTaskMonitorPoint) {
            this.testTaskMonitorPoint = testTaskMonitorPoint;
        }

        public List<TestTaskItemListBean> getTestTaskItemList() {
            return testTaskItemList;
        }

        public void setTestTaskItemList(List<TestTaskItemListBean> testTaskItemList) {
            this.testTaskItemList = testTaskItemList;
        }

        /**
         * Describes one monitoring point; its text fields start as null and its four int fields
         * start as 0 when not set.
         */
        public static class TestTaskMonitorPointBean {

            private String id;
            private String pointname;
            private String monitorfactordescription;
            private String fieldtypecode;
            private String fieldtype;
            /**
             * A primitive int cannot hold null, so a missing count reads as 0. For example, a
             * point never given a dailyfrequency reports 0, and multiplying that by
             * monitortotaldays gives 0 rather than an unknown result.
             */
            private int pointnumber;
            private int dailyfrequency;
            private int monitortotaldays;
            /**
             * Held as a whole int, so no fractional part can be stored and the value is capped at
             * Integer.MAX_VALUE, 2147483647.
             */
            private int monitortotalfees;
            /**
             * Kept as text rather than boolean, so callers must compare the string itself; this
             * field and isblanksample are both null when unset.
             */
            private String issamesample;
            private String isblanksample;
            private String remark;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPointname() {
                return pointname;
            }

            public void setPointname(String pointname) {
                this.pointname = pointname;
            }

            public String getMonitorfactordescription() {
                return monitorfactordescription;
            }

            public void setMonitorfactordescription(String monitorfactordescription) {
                this.monitorfactordescription = monitorfactordescription;
            }

            public String getFieldtypecode() {
                return fieldtypecode;
            }

            public void setFieldtypecode(String fieldtypecode) {
                this.fieldtypecode = fieldtypecode;
            }

            public String getFieldtype() {
                return fieldtype;
            }

            public void setFieldtype(String fieldtype) {
                this.fieldtype = fieldtype;
            }

            public int getPointnumber() {
                return pointnumber;
            }

            public void setPointnumber(int pointnumber) {
                this.pointnumber = pointnumber;
            }

            public int getDailyfrequency() {
                return dailyfrequency;
            }

            public void setDailyfrequency(int dailyfrequency) {
                this.dailyfrequency = dailyfrequency;
            }

            public int getMonitortotaldays() {
                return monitortotaldays;
            }

            public void setMonitortotaldays(int monitortotaldays) {
                this.monitortotaldays = monitortotaldays;
            }

            public int getMonitortotalfees() {
                return monitortotalfees;
            }

            public void setMonitortotalfees(int monitortotalfees) {
                this.monitortotalfees = monitortotalfees;
            }


            public String getIssamesample() {
                return issamesample;
            }

            public void setIssamesample(String issamesample) {
                this.issamesample = issamesample;
            }

            public String getIsblanksample() {
                return isblanksample;
            }

            public void setIsblanksample(String isblanksample) {
                this.isblanksample = isblanksample;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Unlike DataBean and TestTaskMonitorPointBean, it implements Serializable, so it can be
         * written with Java object serialization on its own. No serialVersionUID is declared, so
         * the JVM derives one from the class shape, and adding, removing or retyping a field makes
         * earlier serialized copies unreadable.
         */
        public static class TestTaskItemListBean implements Serializable {

            private String id;
            private String testitemcode;
            private String testitemname;
            private String methodcode;
            private String methodnamestandard;
            private String methoddetectedlimit;
            private String remark;
            private String testmethodabb;
            /**
             * Every item field is a String, including the detection limit and rang, so a numeric
             * comparison needs the caller to parse the text first and to handle text that does not
             * parse.
             */
            private String rang;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTestitemcode() {
                return testitemcode;
            }

            public void setTestitemcode(String testitemcode) {
                this.testitemcode = testitemcode;
            }

            public String getTestitemname() {
                return testitemname;
            }

            public void setTestitemname(String testitemname) {
                this.testitemname = testitemname;
            }

            public String getMethodcode() {
                return methodcode;
            }

            public void setMethodcode(String methodcode) {
                this.methodcode = methodcode;
            }

            public String getMethodnamestandard() {
                return methodnamestandard;
            }

            public void setMethodnamestandard(String methodnamestandard) {
                this.methodnamestandard = methodnamestandard;
            }

            public String getMethoddetectedlimit() {
                return methoddetectedlimit;
            }

            public void setMethoddetectedlimit(String methoddetectedlimit) {
                this.methoddetectedlimit = methoddetectedlimit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTestmethodabb() {
                return testmethodabb;
            }

            public void setTestmethodabb(String testmethodabb) {
                this.testmethodabb = testmethodabb;
            }

            public String getRang() {
                return rang;
            }

            public void setRang(String rang) {
                this.rang = rang;
            }

        }


    }
}
