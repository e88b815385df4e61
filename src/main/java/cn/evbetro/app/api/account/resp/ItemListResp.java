/*
 * Holds the list of test items in a reply, one DataBean per array entry, in addition to what
 * BaseResp carries. Gson maps each JSON key to the field of the same name, except "code", which
 * the annotation redirects. All values but the price are text, and every accessor is a plain read
 * or write of one field.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResp extends BaseResp {

    /**
     * Null when the key is missing or null, and empty for an empty array. The getter returns this
     * same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so Gson can instantiate entries without an enclosing ItemListResp instance.
     */
    public static class DataBean {

        private String id;
        /**
         * Reads the JSON key "code" into codeX. The annotation, not the field name, decides the
         * key, so the annotation must stay as it is.
         */
        @SerializedName("code")
        private String codeX;
        private String name;
        private String alias;
        /**
         * A flag kept as text, so a JSON true arrives as "true". Callers compare it as a string.
         */
        private String defaultflag;
        private String rang;
        private String clause;
        private String testmethodabb;
        private String methoddetectedlimit;
        /**
         * A primitive int: a missing key leaves 0, and 12.0 parses as 12, but 12.5 is not a whole
         * number, so Gson rejects the whole reply.
         */
        private int itemprice;
        private String samplecarrier;
        private String sampleparam;
        private String samplevolume;
        private String samplenote;
        private String analysispost;
        private String savelimit;
        private String saverequire;
        private String restrictiondescript;
        private String digitalrrevision;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the value read from "code", or null if that key was missing.
         */
        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getDefaultflag() {
            return defaultflag;
        }

        public void setDefaultflag(String defaultflag) {
            this.defaultflag = defaultflag;
        }

        public String getRang() {
            return rang;
        }

        public void setRang(String rang) {
            this.rang = rang;
        }

        public String getClause() {
            return clause;
        }

        public void setClause(String clause) {
            this.clause = clause;
        }

        public String getTestmethodabb() {
            return testmethodabb;
        }

        public void setTestmethodabb(String testmethodabb) {
            this.testmethodabb = testmethodabb;
        }

        public String getMethoddetectedlimit() {
            return methoddetectedlimit;
        }

        public void setMethoddetectedlimit(String methoddetectedlimit) {
            this.methoddetectedlimit = methoddetectedlimit;
        }

        /**
         * Returns 0 both for a free item and for a price that was absent.
         */
        public int getItemprice() {
            return itemprice;
        }

        public void setItemprice(int itemprice) {
            this.itemprice = itemprice;
        }

        public String getSamplecarrier() {
            return samplecarrier;
        }

        public void setSamplecarrier(String samplecarrier) {
            this.samplecarrier = samplecarrier;
        }

        public String getSampleparam() {
            return sampleparam;
        }

        public void setSampleparam(String sampleparam) {
            this.sampleparam = sampleparam;
        }

        public String getSamplevolume() {
            return samplevolume;
        }

        public void setSamplevolume(String samplevolume) {
            this.samplevolume = samplevolume;
        }

        public String getSamplenote() {
            return samplenote;
        }

        public void setSamplenote(String samplenote) {
            this.samplenote = samplenote;
        }

        public String getAnalysispost() {
            return analysispost;
        }

        public void setAnalysispost(String analysispost) {
            this.analysispost = analysispost;
        }

        public String getSavelimit() {
            return savelimit;
        }

        public void setSavelimit(String savelimit) {
            this.savelimit = savelimit;
        }

        public String getSaverequire() {
            return saverequire;
        }

        public void setSaverequire(String saverequire) {
            this.saverequire = saverequire;
        }

        public String getRestrictiondescript() {
            return restrictiondescript;
        }

        public void setRestrictiondescript(String restrictiondescript) {
            this.restrictiondescript = restrictiondescript;
        }

        /**
         * The accessor name follows the field spelling. A bean-style mapper that uses accessors
         * would therefore match "digitalrrevision" as it stands.
         */
        public String getDigitalrrevision() {
            return digitalrrevision;
        }

        public void setDigitalrrevision(String digitalrrevision) {
            this.digitalrrevision = digitalrrevision;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Like every setter here, this only replaces the field. It does not validate or trim the
         * text.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
