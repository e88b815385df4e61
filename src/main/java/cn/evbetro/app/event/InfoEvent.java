/*
 * Carries a raw, untyped List, so a reader must cast its elements itself.
 */
package cn.evbetro.app.event;

import java.util.List;

public class InfoEvent {
    private List datas;

    public List getDatas() {
        return datas;
    }

    public void setDatas(List datas) {
        this.datas = datas;
    }
}
