/*
 * Carries a list of itemsBean selections. The field is package-private, so code in the same
 * package can read it without the getter.
 */
package cn.evbetro.app.event;

import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import java.util.List;

public class PointDetailEvent {
    List<itemsBean> selectList;

    public List<itemsBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<itemsBean> selectList) {
        this.selectList = selectList;
    }
}
