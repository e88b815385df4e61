/*
 * Reply whose data holds two lists of the same record type, sign and exit. Each SignExitBean has
 * an id, remark, creator, creation time, position and download URL, all as strings.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class SignexitResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null when its key is absent, independent of the other.
         */
        private List<SignExitBean> sign;
        private List<SignExitBean> exit;

        public List<SignExitBean> getSign() {
            return sign;
        }

        public List<SignExitBean> getExit() {
            return exit;
        }

        public static class SignExitBean {

            private String id;
            private String remark;
            private String creator;
            private String createtime;
            /**
             * Coordinates stay as strings, so parse them before use and expect null when absent.
             */
            private String latitude;
            private String longitude;
            /**
             * Used as given; nothing here checks or completes the URL.
             */
            private String downloadurl;

            public String getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getDownloadurl() {
                return downloadurl;
            }
        }
    }
}
