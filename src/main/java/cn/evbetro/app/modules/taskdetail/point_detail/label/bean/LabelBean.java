/*
 * Holds the label data for one point sample as plain string properties with getters and setters.
 * It implements Serializable, so a whole LabelBean can be put into a Bundle or an Intent extra and
 * read back as one object.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.label.bean;

import java.io.Serializable;

/**
 * 点位样品标签
 */
public class LabelBean implements Serializable {

    private String sampletype;  //样品类型
    /**
     * The field name is capitalized, but the accessors are still getSampleDate and setSampleDate.
     * It is stored apart from the date field below.
     */
    private String SampleDate; // 采样时间

    public String getSampletype() {
        return sampletype;
    }

    public void setSampletype(String sampletype) {
        this.sampletype = sampletype;
    }

    private String classname;  //现场样品，实验室样品
    private String _id;
    /**
     * Kept independently of SampleDate. The bean holds both values and does no conversion between
     * them.
     */
    private String date;

    public String getSampleDate() {
        return SampleDate;
    }

    public void setSampleDate(String sampleDate) {
        SampleDate = sampleDate;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String taskcode;  // 任务编号
    private String samplecode;  // 样品编号
    private String pointname;  // 点位名称
    private String testitem;  // 监测项目
    /**
     * Stored as a String, so callers compare it against "1" or "2" rather than against ints.
     */
    private String pointflag;  // 1 点位列表页跳转 2 待采样页跳转

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getSamplecode() {
        return samplecode;
    }

    public void setSamplecode(String samplecode) {
        this.samplecode = samplecode;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getTestitem() {
        return testitem;
    }

    public void setTestitem(String testitem) {
        this.testitem = testitem;
    }

    public String getPointflag() {
        return pointflag;
    }

    public void setPointflag(String pointflag) {
        this.pointflag = pointflag;
    }
}
