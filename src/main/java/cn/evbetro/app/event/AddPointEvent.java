package cn.evbetro.app.event;

import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import java.util.List;

/**
 * Carries the selected items; null until setData is called.
 */
public class AddPointEvent {
    List<itemsBean> data;

    public List<itemsBean> getData() {
        return data;
    }

    public void setData(List<itemsBean> data) {
        this.data = data;
    }
}
