/*
 * Carries an int code together with a driver entry from the IndexSamplerResp response. If they are
 * not set, the code stays 0 and the driver bean stays null.
 */
package cn.evbetro.app.event;

import cn.evbetro.app.api.account.resp.IndexSamplerResp;

public class HomeEvent {
    private int code;
    private IndexSamplerResp.DataBean.DriverBean driverBean;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public IndexSamplerResp.DataBean.DriverBean getDriverBean() {
        return driverBean;
    }

    public void setDriverBean(IndexSamplerResp.DataBean.DriverBean driverBean) {
        this.driverBean = driverBean;
    }
}
