/*
 * Reply listing points under data, each with its name, factor description, class code and name,
 * point number, total days, daily frequency, remark, position and status. Only status has a
 * setter, so every other field keeps its parsed value.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import java.io.Serializable;
import java.util.List;

public class PointListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: handed to the point screens as an intent extra.
     * latitude and longitude are decimal degrees as text, empty when not located.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String pointname;
        private String monitorfactordescription;
        private String classcode;
        private String classname;
        /**
         * Integer counts default to 0 when their keys are missing, so 0 can mean either absent or
         * a real zero.
         */
        private int pointnumber;
        private int monitortotaldays;
        private int dailyfrequency;
        private String remark;
        /**
         * Check for null and empty before Double.parseDouble, since both are possible and both
         * make it throw.
         */
        private String latitude;
        private String longitude;
        /**
         * Reads 0 until parsed or set; setStatus lets the caller change a point after the reply
         * arrives.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getPointname() {
            return pointname;
        }

        public String getMonitorfactordescription() {
            return monitorfactordescription;
        }

        public String getClasscode() {
            return classcode;
        }

        public String getClassname() {
            return classname;
        }

        public int getPointnumber() {
            return pointnumber;
        }

        public int getMonitortotaldays() {
            return monitortotaldays;
        }

        public int getDailyfrequency() {
            return dailyfrequency;
        }

        public String getRemark() {
            return remark;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
