/*
 * Models a version-check reply: it extends BaseResp with a single DataBean that carries a version
 * number, a forced-update marker, a download address and an update log, all as strings set and
 * read through plain accessors.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

public class VersionResp extends BaseResp {

    /**
     * Null until setData runs, so a caller must check it before reading any version field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * Both this marker and valid are strings, not booleans, so any decision on them compares
         * text.
         */
        private String forceupdate;
        /**
         * The version number is a string; ordering two versions needs parsing, since plain string
         * comparison puts "10" before "9".
         */
        private String versionno;
        private String createtime;
        private String os;
        private String downloadurl;
        private String valid;
        private String UpdateLog;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(String forceupdate) {
            this.forceupdate = forceupdate;
        }

        public String getVersionno() {
            return versionno;
        }

        public void setVersionno(String versionno) {
            this.versionno = versionno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getUpdateLog() {
            return UpdateLog;
        }

        /**
         * The parameter shares the field's capitalised name, so this. is needed; without it the
         * assignment would only rewrite the parameter.
         */
        public void setUpdateLog(String UpdateLog) {
            this.UpdateLog = UpdateLog;
        }
    }
}
