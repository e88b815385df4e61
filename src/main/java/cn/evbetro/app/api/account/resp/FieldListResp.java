/*
 * Reply listing fields under data, each as a code and name string pair.
 */
package cn.evbetro.app.api.account.resp;

import cn.evbetro.app.api.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldListResp extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson reads this field from the JSON key "code", so the Java name codeX can change
         * without touching the mapping.
         */
        @SerializedName("code")
        private String codeX;
        private String name;

        public String getCodeX() {
            return codeX;
        }

        public String getName() {
            return name;
        }
    }
}
