/*
 * Reply whose data holds a single checkcount integer, which reads 0 when the key is missing.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

public class getCheckCountResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int checkcount;

        public int getCheckcount() {
            return checkcount;
        }
    }
}
