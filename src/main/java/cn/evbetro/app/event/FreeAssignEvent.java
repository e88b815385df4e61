/*
 * Plain holder whose three values are set one by one before posting. The getters return whatever
 * was last set, including null.
 */
package cn.evbetro.app.event;

import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import java.util.List;

/**
 * Carries the assignment period and the samplers already selected; fields are null until set.
 */
public class FreeAssignEvent {
    /**
     * The list reference is kept as given, so later changes to that list by the sender are visible
     * through getSelectList.
     */
    List<itemsBean> selectList;
    String startTime;
    String endTime;

    public List<itemsBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<itemsBean> selectList) {
        this.selectList = selectList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
