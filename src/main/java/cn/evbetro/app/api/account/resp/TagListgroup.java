/*
 * Holds the result of a sample-list request as plain mutable objects, with no logic beyond getting
 * and setting fields. The outer response inherits from BaseResp and carries a list of groups. Each
 * group has its own status, a date string, two flags and a list of sample records, and each sample
 * record carries its own list of item records. Every accessor reads or writes one field directly,
 * so nothing is checked, copied or derived. Fields never set keep Java defaults: null for
 * references, 0 for int and false for boolean.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

/**
 * Top of the three-level tree, from response to groups to samples to items; nothing links a
 * parent's values to its children's.
 */
public class TagListgroup extends BaseResp {

    /**
     * Stays null until setData is called, so a caller should handle null before iterating rather
     * than assume an empty list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here; passing null clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of sample records. Its status and isAll are separate from the fields of the same
     * names on each ListSampleEntityBean, and setting one never updates the other.
     */
    public static class DataBean {

        /**
         * A plain int with default 0, so a group whose status was never set cannot be told apart
         * from one set to 0.
         */
        private int status;
        /**
         * The field keeps a capital first letter, unlike its neighbours, while its accessors are
         * getSampleDate and setSampleDate; code that maps by field name sees SampleDate, and code
         * that maps by accessor sees sampleDate.
         */
        private String SampleDate;
        /**
         * Both flags default to false; neither is computed from the child records, so whatever
         * sets them must keep them in step with listSampleEntity.
         */
        private boolean isAll;
        private boolean isOpen;
        private List<ListSampleEntityBean> listSampleEntity;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSampleDate() {
            return SampleDate;
        }

        public void setSampleDate(String SampleDate) {
            this.SampleDate = SampleDate;
        }

        /**
         * By JavaBeans naming, isAll() and setAll(boolean) describe a property called all, while
         * the field is called isAll; code that reads accessors and code that reads fields would
         * use different keys for the same value.
         */
        public boolean isAll() {
            return isAll;
        }

        /**
         * Writes the isAll field only; each child record's isAll is left unchanged.
         */
        public void setAll(boolean all) {
            isAll = all;
        }

        /**
         * As with isAll, the property name that follows from these accessors is open, not isOpen.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * Returns the live list, or null when none was set; changes made through it change this
         * group.
         */
        public List<ListSampleEntityBean> getListSampleEntity() {
            return listSampleEntity;
        }

        /**
         * Stores the reference as passed, with no copy and no null check.
         */
        public void setListSampleEntity(List<ListSampleEntityBean> listSampleEntity) {
            this.listSampleEntity = listSampleEntity;
        }

        /**
         * One sample record inside a group, with identifying strings, counters, status fields and
         * a list of item records. Fields typed Object can hold a value of any type, so a reader
         * must check or cast before use, and each starts as null.
         */
        public static class ListSampleEntityBean {

            /**
             * Typed Object, so a read gives back exactly what was set, with no conversion to a
             * narrower type.
             */
            private Object accepttype;
            private String id;
            private Object remark;
            private Object storagelocation;
            private String createdate;
            private String createuserid;
            private Object cleartime;
            private Object sampleaccepterid;
            private Object classcode;
            private Object sampleclearid;
            private Object modifydate;
            private String samplecode;
            private Object sampleretentionid;
            private Object deliverybatchno;
            /**
             * The underscore stays in the name, giving accessors getTesttask_id and
             * setTesttask_id, which differ from the camel-case pattern used elsewhere.
             */
            private String testtask_id;
            private Object sampledeliver;
            private Object blanksample;
            /**
             * Default 0; no method here increments it, so it changes only through setPrintcount.
             */
            private int printcount;
            private Object modifyusername;
            private String pointflag;
            private Object sampledelivertime;
            private Object modifyuserid;
            private String relationsamplecode;
            private String dayno;
            private Object samesample;
            private Object samplegeter;
            private String testitem;
            private String monitorpoint_id;
            private Object sampleexpiretime;
            private String createusername;
            private Object sampleclear;
            private Object getbatchno;
            private Object storagemedium;
            private Object samplesource;
            private Object samplegettime;
            private Object sampleretention;
            private Object retentiontime;
            private Object sampledeliverid;
            /**
             * samplestatus holds the number and samplestatustxt holds the text; the two are set
             * independently, so updating one leaves the other as it was.
             */
            private int samplestatus;
            private Object classname;
            private String frequencyno;
            private Object sampleaccepter;
            private Object samplegeterid;
            private String samplestatustxt;
            private String sampletype;
            private Object sampleaccepttime;
            /**
             * Separate from samplestatus in this class and from DataBean.status in the enclosing
             * group; the three can hold different values.
             */
            private int status;
            /**
             * Separate from the group's isAll; setAll here changes only this record.
             */
            private boolean isAll;
            /**
             * Null until set; the item records it holds have a samplecode field of their own, and
             * nothing here keeps that equal to this record's samplecode.
             */
            private List<ItemListBean> itemList;

            /**
             * Under JavaBeans naming this pair exposes a property called all, as on DataBean.
             */
            public boolean isAll() {
                return isAll;
            }

            public void setAll(boolean all) {
                isAll = all;
            }

            public Object getAccepttype() {
                return accepttype;
            }

            public void setAccepttype(Object accepttype) {
                this.accepttype = accepttype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getStoragelocation() {
                return storagelocation;
            }

            public void setStoragelocation(Object storagelocation) {
                this.storagelocation = storagelocation;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getCreateuserid() {
                return createuserid;
            }

            public void setCreateuserid(String createuserid) {
                this.createuserid = createuserid;
            }

            public Object getCleartime() {
                return cleartime;
            }

            public void setCleartime(Object cleartime) {
                this.cleartime = cleartime;
            }

            public Object getSampleaccepterid() {
                return sampleaccepterid;
            }

            public void setSampleaccepterid(Object sampleaccepterid) {
                this.sampleaccepterid = sampleaccepterid;
            }

            public Object getClasscode() {
                return classcode;
            }

            public void setClasscode(Object classcode) {
                this.classcode = classcode;
            }

            public Object getSampleclearid() {
                return sampleclearid;
            }

            public void setSampleclearid(Object sampleclearid) {
                this.sampleclearid = sampleclearid;
            }

            public Object getModifydate() {
                return modifydate;
            }

            public void setModifydate(Object modifydate) {
                this.modifydate = modifydate;
            }

            public String getSamplecode() {
                return samplecode;
            }

            public void setSamplecode(String samplecode) {
                this.samplecode = samplecode;
            }

            public Object getSampleretentionid() {
                return sampleretentionid;
            }

            public void setSampleretentionid(Object sampleretentionid) {
                this.sampleretentionid = sampleretentionid;
            }

            public Object getDeliverybatchno() {
                return deliverybatchno;
            }

            public void setDeliverybatchno(Object deliverybatchno) {
                this.deliverybatchno = deliverybatchno;
            }

            /**
             * Returns the stored string as is; the accessor name keeps the underscore of the
             * field.
             */
            public String getTesttask_id() {
                return testtask_id;
            }

            public void setTesttask_id(String testtask_id) {
                this.testtask_id = testtask_id;
            }

            public Object getSampledeliver() {
                return sampledeliver;
            }

            public void setSampledeliver(Object sampledeliver) {
                this.sampledeliver = sampledeliver;
            }

            public Object getBlanksample() {
                return blanksample;
            }

            public void setBlanksample(Object blanksample) {
                this.blanksample = blanksample;
            }

            public int getPrintcount() {
                return printcount;
            }

            public void setPrintcount(int printcount) {
                this.printcount = printcount;
            }

            public Object getModifyusername() {
                return modifyusername;
            }

            public void setModifyusername(Object modifyusername) {
                this.modifyusername = modifyusername;
            }

            public String getPointflag() {
                return pointflag;
            }

            public void setPointflag(String pointflag) {
                this.pointflag = pointflag;
            }

            public Object getSampledelivertime() {
                return sampledelivertime;
            }

            public void setSampledelivertime(Object sampledelivertime) {
                this.sampledelivertime = sampledelivertime;
            }

            public Object getModifyuserid() {
                return modifyuserid;
            }

            public void setModifyuserid(Object modifyuserid) {
                this.modifyuserid = modifyuserid;
            }

            public String getRelationsamplecode() {
                return relationsamplecode;
            }

            public void setRelationsamplecode(String relationsamplecode) {
                this.relationsamplecode = relationsamplecode;
            }

            public String getDayno() {
                return dayno;
            }

            public void setDayno(String dayno) {
                this.dayno = dayno;
            }

            public Object getSamesample() {
                return samesample;
            }

            public void setSamesample(Object samesample) {
                this.samesample = samesample;
            }

            public Object getSamplegeter() {
                return samplegeter;
            }

            public void setSamplegeter(Object samplegeter) {
                this.samplegeter = samplegeter;
            }

            public String getTestitem() {
                return testitem;
            }

            public void setTestitem(String testitem) {
                this.testitem = testitem;
            }

            /**
             * Same underscore naming as testtask_id, giving getMonitorpoint_id.
             */
            public String getMonitorpoint_id() {
                return monitorpoint_id;
            }

            public void setMonitorpoint_id(String monitorpoint_id) {
                this.monitorpoint_id = monitorpoint_id;
            }

            public Object getSampleexpiretime() {
                return sampleexpiretime;
            }

            public void setSampleexpiretime(Object sampleexpiretime) {
                this.sampleexpiretime = sampleexpiretime;
            }

            public String getCreateusername() {
                return createusername;
            }

            public void setCreateusername(String createusername) {
                this.createusername = createusername;
            }

            public Object getSampleclear() {
                return sampleclear;
            }

            public void setSampleclear(Object sampleclear) {
                this.sampleclear = sampleclear;
            }

            public Object getGetbatchno() {
                return getbatchno;
            }

            public void setGetbatchno(Object getbatchno) {
                this.getbatchno = getbatchno;
            }

            public Object getStoragemedium() {
                return storagemedium;
            }

            public void setStoragemedium(Object storagemedium) {
                this.storagemedium = storagemedium;
            }

            public Object getSamplesource() {
                return samplesource;
            }

            public void setSamplesource(Object samplesource) {
                this.samplesource = samplesource;
            }

            public Object getSamplegettime() {
                return samplegettime;
            }

            public void setSamplegettime(Object samplegettime) {
                this.samplegettime = samplegettime;
            }

            public Object getSampleretention() {
                return sampleretention;
            }

            public void setSampleretention(Object sampleretention) {
                this.sampleretention = sampleretention;
            }

            public Object getRetentiontime() {
                return retentiontime;
            }

            public void setRetentiontime(Object retentiontime) {
                this.retentiontime = retentiontime;
            }

            public Object getSampledeliverid() {
                return sampledeliverid;
            }

            public void setSampledeliverid(Object sampledeliverid) {
                this.sampledeliverid = sampledeliverid;
            }

            /**
             * Returns the int field, which is 0 when never set.
             */
            public int getSamplestatus() {
                return samplestatus;
            }

            /**
             * Changing this does not touch samplestatustxt; a caller that shows the text must set
             * it as well.
             */
            public void setSamplestatus(int samplestatus) {
                this.samplestatus = samplestatus;
            }

            public Object getClassname() {
                return classname;
            }

            public void setClassname(Object classname) {
                this.classname = classname;
            }

            public String getFrequencyno() {
                return frequencyno;
            }

            public void setFrequencyno(String frequencyno) {
                this.frequencyno = frequencyno;
            }

            public Object getSampleaccepter() {
                return sampleaccepter;
            }

            public void setSampleaccepter(Object sampleaccepter) {
                this.sampleaccepter = sampleaccepter;
            }

            public Object getSamplegeterid() {
                return samplegeterid;
            }

            public void setSamplegeterid(Object samplegeterid) {
                this.samplegeterid = samplegeterid;
            }

            /**
             * Returns whatever text was last set, or null; it is not derived from samplestatus.
             */
            public String getSamplestatustxt() {
                return samplestatustxt;
            }

            public void setSamplestatustxt(String samplestatustxt) {
                this.samplestatustxt = samplestatustxt;
            }

            public String getSampletype() {
                return sampletype;
            }

            public void setSampletype(String sampletype) {
                this.sampletype = sampletype;
            }

            public Object getSampleaccepttime() {
                return sampleaccepttime;
            }

            public void setSampleaccepttime(Object sampleaccepttime) {
                this.sampleaccepttime = sampleaccepttime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the live list, or null; edits through it change this record.
             */
            public List<ItemListBean> getItemList() {
                return itemList;
            }

            /**
             * Stores the caller's list reference unchanged.
             */
            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            /**
             * One item record belonging to a sample. It has its own id, samplecode and creation
             * fields, all set independently of the parent record.
             */
            public static class ItemListBean {

                private String id;
                private Object modifydate;
                /**
                 * Set independently of the parent sample's samplecode; no code here checks that
                 * they agree.
                 */
                private String samplecode;
                private Object testvalueunit;
                private String createuserid;
                private String testitemcode;
                /**
                 * Several fields here (ItemStatusTxt, TesterTime, TesterId, Tester, ItemStatus)
                 * start with a capital letter, while their accessors use the usual getX form, so a
                 * field-based mapping and an accessor-based one would see different first letters.
                 */
                private String ItemStatusTxt;
                private Object TesterTime;
                private Object testdevice;
                private Object TesterId;
                private Object Tester;
                private Object modifyusername;
                private String testitemname;
                private String createusername;
                private Object modifyuserid;
                /**
                 * Typed Object, so a reading may arrive as a number, a string or null, and the
                 * reader must check which before using it.
                 */
                private Object testvalue;
                private String createdate;
                /**
                 * Default 0; kept apart from ItemStatusTxt, which is a separate string that is
                 * never derived from this number.
                 */
                private int ItemStatus;
                private String testitemid;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public Object getModifydate() {
                    return modifydate;
                }

                public void setModifydate(Object modifydate) {
                    this.modifydate = modifydate;
                }

                public String getSamplecode() {
                    return samplecode;
                }

                public void setSamplecode(String samplecode) {
                    this.samplecode = samplecode;
                }

                public Object getTestvalueunit() {
                    return testvalueunit;
                }

                public void setTestvalueunit(Object testvalueunit) {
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

                public void setItemStatusTxt(String ItemStatusTxt) {
                    this.ItemStatusTxt = ItemStatusTxt;
                }

                public Object getTesterTime() {
                    return TesterTime;
                }

                public void setTesterTime(Object TesterTime) {
                    this.TesterTime = TesterTime;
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

                public void setTesterId(Object TesterId) {
                    this.TesterId = TesterId;
                }

                public Object getTester() {
                    return Tester;
                }

                public void setTester(Object Tester) {
                    this.Tester = Tester;
                }

                public Object getModifyusername() {
                    return modifyusername;
                }

                public void setModifyusername(Object modifyusername) {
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

                public Object getModifyuserid() {
                    return modifyuserid;
                }

                public void setModifyuserid(Object modifyuserid) {
                    this.modifyuserid = modifyuserid;
                }

                public Object getTestvalue() {
                    return testvalue;
                }

                public void setTestvalue(Object testvalue) {
                    this.testvalue = testvalue;
                }

                public String getCreatedate() {
                    return createdate;
                }

                public void setCreatedate(String createdate) {
                    this.createdate = createdate;
                }

                /**
                 * Returns the int field unchanged.
                 */
                public int getItemStatus() {
                    return ItemStatus;
                }

                /**
                 * Does not update ItemStatusTxt; both must be set if they are to agree.
                 */
                public void setItemStatus(int ItemStatus) {
                    this.ItemStatus = ItemStatus;
                }

                public String getTestitemid() {
                    return testitemid;
                }

                /**
                 * Stores the id string as given, with no trimming or validation.
                 */
                public void setTestitemid(String testitemid) {
                    this.testitemid = testitemid;
                }
            }
        }
    }
}
