/*
 * Copies server records into view beans for the record list. setData builds one titled group per
 * call, so a caller wanting both sign-in and sign-out lists calls it once for each. The beans
 * carry no behaviour, and only the remark can be changed after it is built.
 */
package cn.evbetro.app.modules.taskdetail.signexit;

import cn.evbetro.app.api.account.resp.SignexitResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's sign-in or sign-out records into one titled group of the record list.
 */
public class SignexitCover {

    /**
     * Returns a new group titled groupsn ("签到" or "签出") holding one SignexitBean per record.
     */
    public HismileageBean setData(String groupsn, List<SignexitResp.DataBean.SignExitBean> records) {
        // A new group on every call, so groups from earlier calls are never shared or modified.
        HismileageBean group = new HismileageBean();
        group.groupsn = groupsn;
        // An empty list yields a group with its title and no records; the list must not be null.
        for (SignexitResp.DataBean.SignExitBean record : records) {
            SignexitBean bean = new SignexitBean();
            bean.id = record.getId();
            bean.remark = record.getRemark();
            bean.creator = record.getCreator();
            bean.createtime = record.getCreatetime();
            bean.latitude = record.getLatitude();
            bean.longitude = record.getLongitude();
            bean.downloadurl = record.getDownloadurl();
            // Records keep the order the server sent them in.
            group.signexitBeen.add(bean);
        }
        return group;
    }

    /**
     * Has no setters; its fields are filled only by setData in the enclosing class.
     */
    public static class HismileageBean {
        private String groupsn;
        /**
         * Created with the group, so getSignexitBeen never returns null, even for a group with no
         * records.
         */
        private List<SignexitBean> signexitBeen = new ArrayList<>();

        public String getGroupsn() {
            return groupsn;
        }

        public List<SignexitBean> getSignexitBeen() {
            return signexitBeen;
        }
    }

    /**
     * One sign-in or sign-out photo record.
     */
    public static class SignexitBean {
        private String id;
        private String remark;
        private String creator;
        private String createtime;
        /**
         * Kept as the strings the server sent; nothing here parses them as numbers.
         */
        private String latitude;
        private String longitude;
        private String downloadurl;

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * The only setter, so the remark is the one field that can change after setData.
         */
        public void setRemark(String remark) {
            this.remark = remark;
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
