/*
 * Holds one test item record as seven String fields with getters and setters. There is no
 * validation and no behaviour. Unlike CombinationBean it does not implement Serializable.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.bean;

public class PortfolioBean {

    /**
     * Every field starts as null until its setter runs.
     */
    private String CreateDate;
    private String TestItemCode;
    private String TestItemName;
    /**
     * Stored as given; nothing here checks it against any group record.
     */
    private String ItemsGroupID;
    private String CreateUserId;
    private String CreateUserName;
    private String ID;


    public String getTestItemCode() {
        return TestItemCode;
    }

    public void setTestItemCode(String testItemCode) {
        TestItemCode = testItemCode;
    }

    public String getItemsGroupID() {
        return ItemsGroupID;
    }

    public void setItemsGroupID(String itemsGroupID) {
        ItemsGroupID = itemsGroupID;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getTestItemName() {
        return TestItemName;
    }

    public void setTestItemName(String testItemName) {
        TestItemName = testItemName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
