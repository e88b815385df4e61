/*
 * Holds a reply made of one company profile and a list of certificate groups, each group carrying
 * a ctype and its own list of certificate records. Data is read from getData(), then from
 * getCropInfo() for the profile or getCorpCertificate() for the groups, then from each group's
 * getData() for its records. Every class only stores and returns references: nothing is checked,
 * copied or defaulted. Any level may therefore be null, and callers need a null test before each
 * step down.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;
import java.util.List;

public class QueryCorpResp extends BaseResp {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private CropInfoBean cropInfo;
        private List<CorpCertificateBean> corpCertificate;

        public CropInfoBean getCropInfo() {
            return cropInfo;
        }

        public void setCropInfo(CropInfoBean cropInfo) {
            this.cropInfo = cropInfo;
        }

        public List<CorpCertificateBean> getCorpCertificate() {
            return corpCertificate;
        }

        public void setCorpCertificate(List<CorpCertificateBean> corpCertificate) {
            this.corpCertificate = corpCertificate;
        }

        /**
         * Implements Serializable with no declared serialVersionUID, so the JVM derives one from
         * the fields, and changing them breaks reading of earlier serialized copies; the enclosing
         * DataBeanX does not implement it.
         */
        public static class CropInfoBean implements Serializable {

            private String id;
            /**
             * testtaskId appears both here and in each certificate record; nothing in these
             * classes ties the two together, so any matching is up to the caller.
             */
            private String testtaskId;
            private String customerid;
            private String profile;
            private String throughput;
            private String designability;
            private String workingtime;
            private String workdays;
            /**
             * Counts and areas in the profile are all Strings, so a figure such as workdays or
             * personnumber must be parsed by the caller, and an empty string makes
             * Integer.parseInt throw NumberFormatException.
             */
            private String personnumber;
            private String areacovered;
            private String constructionarea;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTesttaskId() {
                return testtaskId;
            }

            public void setTesttaskId(String testtaskId) {
                this.testtaskId = testtaskId;
            }

            public String getCustomerid() {
                return customerid;
            }

            public void setCustomerid(String customerid) {
                this.customerid = customerid;
            }

            public String getProfile() {
                return profile;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public String getThroughput() {
                return throughput;
            }

            public void setThroughput(String throughput) {
                this.throughput = throughput;
            }

            public String getDesignability() {
                return designability;
            }

            public void setDesignability(String designability) {
                this.designability = designability;
            }

            public String getWorkingtime() {
                return workingtime;
            }

            public void setWorkingtime(String workingtime) {
                this.workingtime = workingtime;
            }

            public String getWorkdays() {
                return workdays;
            }

            public void setWorkdays(String workdays) {
                this.workdays = workdays;
            }

            public String getPersonnumber() {
                return personnumber;
            }

            public void setPersonnumber(String personnumber) {
                this.personnumber = personnumber;
            }

            public String getAreacovered() {
                return areacovered;
            }

            public void setAreacovered(String areacovered) {
                this.areacovered = areacovered;
            }

            public String getConstructionarea() {
                return constructionarea;
            }

            public void setConstructionarea(String constructionarea) {
                this.constructionarea = constructionarea;
            }
        }

        /**
         * Groups certificate records under one ctype; the list is stored by reference, so an edit
         * through getData() changes the group itself.
         */
        public static class CorpCertificateBean {

            private String ctype;
            /**
             * Inside CorpCertificateBean the name DataBean resolves to the nested class declared
             * just below. The outer holder is named DataBeanX, so the two never share a name in
             * this file.
             */
            private List<DataBean> data;

            public String getCtype() {
                return ctype;
            }

            public void setCtype(String ctype) {
                this.ctype = ctype;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private String id;
                private String testtaskId;
                private String customerid;
                private String certtype;
                /**
                 * Kept as plain text with no format check and separate from customfilename, so the
                 * name shown to a user and the location fetched can differ; either may be null.
                 */
                private String downloadurl;
                private String customfilename;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTesttaskId() {
                    return testtaskId;
                }

                public void setTesttaskId(String testtaskId) {
                    this.testtaskId = testtaskId;
                }

                public String getCustomerid() {
                    return customerid;
                }

                public void setCustomerid(String customerid) {
                    this.customerid = customerid;
                }

                public String getCerttype() {
                    return certtype;
                }

                public void setCerttype(String certtype) {
                    this.certtype = certtype;
                }

                public String getDownloadurl() {
                    return downloadurl;
                }

                public void setDownloadurl(String downloadurl) {
                    this.downloadurl = downloadurl;
                }

                public String getCustomfilename() {
                    return customfilename;
                }

                public void setCustomfilename(String customfilename) {
                    this.customfilename = customfilename;
                }
            }
        }
    }
}
