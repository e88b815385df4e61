/*
 * Carries two lists of itemsBean and a leader id string. Each setter stores the reference it is
 * given, so a reader sees any later change the sender makes to those lists.
 */
package cn.evbetro.app.event;

import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import java.util.List;

public class AssignToEvent {
    private List<itemsBean> selectList;
    private List<itemsBean> newSelectList;
    private String leaderid;

    public List<itemsBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<itemsBean> selectList) {
        this.selectList = selectList;
    }

    public List<itemsBean> getNewSelectList() {
        return newSelectList;
    }

    public void setNewSelectList(List<itemsBean> newSelectList) {
        this.newSelectList = newSelectList;
    }

    public String getLeaderid() {
        return leaderid;
    }

    public void setLeaderid(String leaderid) {
        this.leaderid = leaderid;
    }
}
