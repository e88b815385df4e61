/*
 * Holds one organization record from a reply in a single data object beside what BaseResp carries.
 * The record groups identifiers, several service and download addresses, an app version string and
 * contact details. Its accessors read or write fields directly with no parsing, so callers must
 * check address and version text themselves.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

public class OrgResp extends BaseResp {

    /**
     * A single object rather than a list, and null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so a field-based mapper can build it without an outer OrgResp.
     */
    public static class DataBean {

        /**
         * These identifiers are typed Object, so a numeric id parsed by Gson comes back as a
         * Double, and a text id as a String.
         */
        private Object id;
        private Object corpprexcode;
        private Object corpid;
        /**
         * Addresses are stored as raw text. Nothing here checks their format or joins paths onto
         * them.
         */
        private String ifurlbackup;
        private String filepathurl;
        private String ftpurl;
        private String ifurl;
        /**
         * Kept as text, so any comparison with an installed version needs its own parsing.
         */
        private String appversion;
        private String iosurl;
        private String androidurl;
        /**
         * Contact details are plain strings, and each is null whenever the reply omits its key.
         */
        private String cscompanyname;
        private String csname;
        private String csphone;
        private String cswechat;
        private String csqq;
        private String csemail;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getCorpprexcode() {
            return corpprexcode;
        }

        public void setCorpprexcode(Object corpprexcode) {
            this.corpprexcode = corpprexcode;
        }

        public Object getCorpid() {
            return corpid;
        }

        public void setCorpid(Object corpid) {
            this.corpid = corpid;
        }

        public String getIfurlbackup() {
            return ifurlbackup;
        }

        public void setIfurlbackup(String ifurlbackup) {
            this.ifurlbackup = ifurlbackup;
        }

        public String getFilepathurl() {
            return filepathurl;
        }

        public void setFilepathurl(String filepathurl) {
            this.filepathurl = filepathurl;
        }

        public String getFtpurl() {
            return ftpurl;
        }

        public void setFtpurl(String ftpurl) {
            this.ftpurl = ftpurl;
        }

        public String getIfurl() {
            return ifurl;
        }

        public void setIfurl(String ifurl) {
            this.ifurl = ifurl;
        }

        /**
         * Returns the version text unchanged, or null if it was absent.
         */
        public String getAppversion() {
            return appversion;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public String getIosurl() {
            return iosurl;
        }

        public void setIosurl(String iosurl) {
            this.iosurl = iosurl;
        }

        public String getAndroidurl() {
            return androidurl;
        }

        public void setAndroidurl(String androidurl) {
            this.androidurl = androidurl;
        }

        public String getCscompanyname() {
            return cscompanyname;
        }

        public void setCscompanyname(String cscompanyname) {
            this.cscompanyname = cscompanyname;
        }

        public String getCsname() {
            return csname;
        }

        public void setCsname(String csname) {
            this.csname = csname;
        }

        public String getCsphone() {
            return csphone;
        }

        public void setCsphone(String csphone) {
            this.csphone = csphone;
        }

        public String getCswechat() {
            return cswechat;
        }

        public void setCswechat(String cswechat) {
            this.cswechat = cswechat;
        }

        public String getCsqq() {
            return csqq;
        }

        public void setCsqq(String csqq) {
            this.csqq = csqq;
        }

        public String getCsemail() {
            return csemail;
        }

        /**
         * The last setter matches the others: a direct assignment with no check.
         */
        public void setCsemail(String csemail) {
            this.csemail = csemail;
        }
    }
}
