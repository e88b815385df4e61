/*
 * Holds a reply that is a flat list of test item records. Each record is tied to a monitoring
 * point and a test task by id and carries its method details, a result value and a count. Readers
 * get the list from getData() and read each DataBean's fields; nothing is checked, converted or
 * copied on the way in or out.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class TagItemListResp extends BaseResp {


    /**
     * Stored and returned as the same reference; a null list and an empty list are distinct.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * monitorpointId and testtaskId are plain id strings; nothing here loads or checks the
         * point or task they name.
         */
        private String monitorpointId;
        private String testitemcode;
        private String testitemname;
        private String methoddetectedlimit;
        private String remark;
        private String testmethodabb;
        private String rang;
        private String testtaskId;
        private String methodcode;
        private String methodnamestandard;
        /**
         * The result is a String, and so is methoddetectedlimit, so comparing them needs parsing
         * by the caller; text that does not parse makes Double.parseDouble throw
         * NumberFormatException.
         */
        private String testresultval;
        private String analysispost;
        /**
         * The only primitive field here, so an unset count reads as 0, not null. It starts with a
         * capital letter while its accessors are getUsedCount and setUsedCount, so a field-based
         * mapper matches the key UsedCount and a JavaBeans property mapper matches usedCount.
         */
        private int UsedCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonitorpointId() {
            return monitorpointId;
        }

        public void setMonitorpointId(String monitorpointId) {
            this.monitorpointId = monitorpointId;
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

        public String getAnalysispost() {
            return analysispost;
        }

        public void setAnalysispost(String analysispost) {
            this.analysispost = analysispost;
        }

        public String getTesttaskId() {
            return testtaskId;
        }

        public void setTesttaskId(String testtaskId) {
            this.testtaskId = testtaskId;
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

        public String getTestresultval() {
            return testresultval;
        }

        public void setTestresultval(String testresultval) {
            this.testresultval = testresultval;
        }

        public int getUsedCount() {
            return UsedCount;
        }

        public void setUsedCount(int UsedCount) {
            this.UsedCount = UsedCount;
        }

    }
}
