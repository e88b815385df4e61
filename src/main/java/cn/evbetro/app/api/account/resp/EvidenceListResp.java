/*
 * Reply listing evidence records under data, each with its class and type, who created it and
 * when, a position, a remark and a download URL. Only remark has a setter, so every other field
 * keeps the value that was parsed.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.util.List;

public class EvidenceListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String evidenceclass;
        private String evidencetype;
        private String creator;
        private String createtime;
        /**
         * Latitude and longitude are kept as strings, so callers must parse them before use;
         * either is null when the reply leaves it out.
         */
        private String latitude;
        private String longitude;
        private String remark;
        private String downloadurl;

        public String getId() {
            return id;
        }

        public String getEvidenceclass() {
            return evidenceclass;
        }

        public String getEvidencetype() {
            return evidencetype;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
