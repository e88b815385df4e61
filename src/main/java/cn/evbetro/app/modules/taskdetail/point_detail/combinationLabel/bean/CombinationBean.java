/*
 * Holds one combination group record as plain fields with a getter and setter for each, and no
 * logic of its own. It implements Serializable, so Java serialization of an instance also needs
 * whatever objects sit in its Object-typed fields to be serializable.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.bean;

import java.io.Serializable;

public class CombinationBean implements Serializable {

    /**
     * Object-typed fields (EnabledMark, ModifyUserId, SortCode, ModifyDate, ModifyUserName,
     * DeleteMark) accept a value of any type, so callers must check or cast what they read back.
     */
    private Object EnabledMark;
    private String GroupName;
    private String Description;
    private String ItemsTxt;
    private String ID;
    private String CreateDate;
    /**
     * A primitive int, so it reads 0 until it is set and can never be null.
     */
    private int GroupType;
    private Object ModifyUserId;
    private Object SortCode;
    private Object ModifyDate;
    private String CreateUserId;
    private Object ModifyUserName;
    private String CreateUserName;
    private Object DeleteMark;
    /**
     * Also defaults to 0; it is the only field starting with a lower-case letter, and its setter
     * assigns through this.status.
     */
    private int status;

    public Object getEnabledMark() {
        return EnabledMark;
    }

    public void setEnabledMark(Object enabledMark) {
        EnabledMark = enabledMark;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getItemsTxt() {
        return ItemsTxt;
    }

    public void setItemsTxt(String itemsTxt) {
        ItemsTxt = itemsTxt;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getGroupType() {
        return GroupType;
    }

    public void setGroupType(int groupType) {
        GroupType = groupType;
    }

    public Object getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(Object modifyUserId) {
        ModifyUserId = modifyUserId;
    }

    public Object getSortCode() {
        return SortCode;
    }

    public void setSortCode(Object sortCode) {
        SortCode = sortCode;
    }

    public Object getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(Object modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public Object getModifyUserName() {
        return ModifyUserName;
    }

    public void setModifyUserName(Object modifyUserName) {
        ModifyUserName = modifyUserName;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public Object getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(Object deleteMark) {
        DeleteMark = deleteMark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
