/*
 * Holds a single settings object from the reply, read through the data field beside what BaseResp
 * carries. Every setting is kept as a String, including switches and coordinates, so callers do
 * any parsing or comparison.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

public class IndexParams extends BaseResp {

    /**
     * Null when the reply has no data key, so callers must check before reading settings.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field names, with their capitals and underscores, act as the JSON keys under default
         * naming, so renaming a field loses its value.
         */
        private String IF_SampleClass;

        private String PrintSampleCode;

        private String SignInOut_NeedPhoto;

        private String Device_GetNoRemark;

        /**
         * Text, not a number, so a caller needing a time value must parse it and handle a null or
         * malformed string.
         */
        private String APP_GPS_TIME;

        private String MAP_CENTER;

        private String APP_GPS;

        public String getIF_SampleClass() {
            return IF_SampleClass;
        }

        public void setIF_SampleClass(String IF_SampleClass) {
            this.IF_SampleClass = IF_SampleClass;
        }

        public String getPrintSampleCode() {
            return PrintSampleCode;
        }

        /**
         * The parameter differs from the field only by case, so the assignment without "this."
         * still sets the field.
         */
        public void setPrintSampleCode(String printSampleCode) {
            PrintSampleCode = printSampleCode;
        }

        public String getSignInOut_NeedPhoto() {
            return SignInOut_NeedPhoto;
        }

        public void setSignInOut_NeedPhoto(String signInOut_NeedPhoto) {
            SignInOut_NeedPhoto = signInOut_NeedPhoto;
        }

        public String getDevice_GetNoRemark() {
            return Device_GetNoRemark;
        }

        public void setDevice_GetNoRemark(String device_GetNoRemark) {
            Device_GetNoRemark = device_GetNoRemark;
        }

        public String getAPP_GPS_TIME() {
            return APP_GPS_TIME;
        }

        public void setAPP_GPS_TIME(String APP_GPS_TIME) {
            this.APP_GPS_TIME = APP_GPS_TIME;
        }

        public String getMAP_CENTER() {
            return MAP_CENTER;
        }

        public void setMAP_CENTER(String MAP_CENTER) {
            this.MAP_CENTER = MAP_CENTER;
        }

        public String getAPP_GPS() {
            return APP_GPS;
        }

        public void setAPP_GPS(String APP_GPS) {
            this.APP_GPS = APP_GPS;
        }
    }
}
