/*
 * Holds a reply listing sample parameter classes, each with a code, a name and a list of entries
 * below it. Readers go through getData() to each DataBean and then through getList() to its
 * ListBean entries; each entry names its own class and its parent class by code and name. Nothing
 * is validated or copied. Many entry fields are typed Object, so their runtime type is whatever
 * the filler stored.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class SampleClassListResp extends BaseResp {

    /**
     * Null until set; a null list and an empty list are different states here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These two fields start with a capital letter while their accessors follow get/set
         * naming, so a field-based mapper sees the key SampleParamClassCode but a JavaBeans
         * property mapper sees sampleParamClassCode. Renaming either side changes which key fills
         * the value.
         */
        private String SampleParamClassCode;
        private String SampleParamClassName;
        /**
         * The list of child entries is returned as the same reference that was set, so changes
         * made through getList() affect this DataBean.
         */
        private List<ListBean> list;

        public String getSampleParamClassCode() {
            return SampleParamClassCode;
        }

        public void setSampleParamClassCode(String SampleParamClassCode) {
            this.SampleParamClassCode = SampleParamClassCode;
        }

        public String getSampleParamClassName() {
            return SampleParamClassName;
        }

        public void setSampleParamClassName(String SampleParamClassName) {
            this.SampleParamClassName = SampleParamClassName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One class entry; parentclasscode and parentclassname refer to the enclosing class, and
         * nothing here checks that they match the DataBean holding this entry.
         */
        public static class ListBean {

            private String id;
            /**
             * Fields typed Object accept any value, so a caller must test the runtime type with
             * instanceof before casting. For example, treating sortcode as Integer fails with
             * ClassCastException if a String or Double was stored.
             */
            private Object description;
            private Object sortcode;
            private Object createuserid;
            private Object modifydate;
            private Object enabledmark;
            private String parentclassname;
            private Object deletemark;
            private Object modifyuserid;
            private String classcode;
            private String classname;
            private Object createusername;
            private Object modifyusername;
            /**
             * createdate and modifydate are typed Object too, so this class does no date parsing
             * or time zone handling.
             */
            private Object createdate;
            private String parentclasscode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getSortcode() {
                return sortcode;
            }

            public void setSortcode(Object sortcode) {
                this.sortcode = sortcode;
            }

            public Object getCreateuserid() {
                return createuserid;
            }

            public void setCreateuserid(Object createuserid) {
                this.createuserid = createuserid;
            }

            public Object getModifydate() {
                return modifydate;
            }

            public void setModifydate(Object modifydate) {
                this.modifydate = modifydate;
            }

            public Object getEnabledmark() {
                return enabledmark;
            }

            public void setEnabledmark(Object enabledmark) {
                this.enabledmark = enabledmark;
            }

            public String getParentclassname() {
                return parentclassname;
            }

            public void setParentclassname(String parentclassname) {
                this.parentclassname = parentclassname;
            }

            public Object getDeletemark() {
                return deletemark;
            }

            public void setDeletemark(Object deletemark) {
                this.deletemark = deletemark;
            }

            public Object getModifyuserid() {
                return modifyuserid;
            }

            public void setModifyuserid(Object modifyuserid) {
                this.modifyuserid = modifyuserid;
            }

            public String getClasscode() {
                return classcode;
            }

            public void setClasscode(String classcode) {
                this.classcode = classcode;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public Object getCreateusername() {
                return createusername;
            }

            public void setCreateusername(Object createusername) {
                this.createusername = createusername;
            }

            public Object getModifyusername() {
                return modifyusername;
            }

            public void setModifyusername(Object modifyusername) {
                this.modifyusername = modifyusername;
            }

            public Object getCreatedate() {
                return createdate;
            }

            public void setCreatedate(Object createdate) {
                this.createdate = createdate;
            }

            public String getParentclasscode() {
                return parentclasscode;
            }

            public void setParentclasscode(String parentclasscode) {
                this.parentclasscode = parentclasscode;
            }
        }
    }
}
