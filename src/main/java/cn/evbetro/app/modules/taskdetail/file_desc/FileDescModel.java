/*
 * Builds the request maps for the file description screen and passes each one to a new
 * AccountApiImpl, returning its Observable. Coordinates come from static fields of two helpers,
 * chosen by mediaOptions. "2" reads longitude, latitude and a time from GPSFormatUtils, and any
 * other value reads longitude, latitude and address from LocationUtils. Either way, the fields are
 * read as they stand at the moment of the call.
 */
package cn.evbetro.app.modules.taskdetail.file_desc;

import android.util.Log;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.EvidenceTypeResp;
import cn.evbetro.app.api.account.resp.getCheckCountResp;
import cn.evbetro.app.util.GPSFormatUtils;
import cn.evbetro.app.util.LocationUtils;
import cn.evbetro.app.util.StringUtil;

import com.blankj.utilcode.util.PhoneUtils;
import com.renronex.commonlib.utils.PActivitysManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileDescModel implements FileDescContract.Model{

    @Override
    public Observable<getCheckCountResp> getCheckCount(String testTaskId, String checktype) {

        Map<String,String> map=new HashMap<>();
        map.put("testTaskId",testTaskId);
        map.put("checktype", checktype);
        return new AccountApiImpl().getCheckCount(map);
    }

    @Override
    public Observable<BaseResp> evidenceInsert(File file, String monitorpointid, String evidencetype, String remark, String mediaOptions) {

        // Values are Objects because the File goes into the same map as the text fields.
        Map<String, Object> map=new HashMap<>();
        map.put("file", file);
        map.put("monitorpointid",monitorpointid);
        map.put("evidencetype",evidencetype);
        // The custom file name is derived from the file's path by StringUtil.getObjectKey.
        map.put("customfilename",StringUtil.getObjectKey(file.getPath()));
        // mediaOptions must be non-null here, as equals is called on it.
        if (mediaOptions.equals("2")) {
            Log.i(PActivitysManager.TAG, "evidenceInsert: "+mediaOptions);
            map.put("longitude", GPSFormatUtils.longitude);
            map.put("latitude", GPSFormatUtils.latitude);
            map.put("actiontime", GPSFormatUtils.datetime);
        } else {
            Log.i(PActivitysManager.TAG, "evidenceInsert: "+mediaOptions);
            map.put("address", LocationUtils.address);
            map.put("longitude", LocationUtils.longitude);
            map.put("latitude", LocationUtils.latitude);
        }
        map.put("os", "Android");
        // The device number comes from PhoneUtils.getIMEI, which needs the phone-state permission
        // the activity requests.
        map.put("deviceno", PhoneUtils.getIMEI());
        map.put("remark", remark);
        return new AccountApiImpl().evidenceInsert(map);

    }

    @Override
    public Observable<BaseResp> taskCycle(File file, String testtaskid, String statusCode, String remark, String mediaOptions) {

        Map<String, Object> req = new HashMap<>();
        req.put("testtaskid", testtaskid);
        req.put("statusCode", statusCode);

        // Only status codes "3110" and "3120" add anything beyond the task id and status code; for
        // any other code the file, remark and location are not sent. For example, "3120" with
        // mediaOptions "1" sends the file, evidencetype "4099", the remark, device number and os,
        // plus the LocationUtils longitude, latitude and address.
        if ("3110".equals(statusCode) || "3120".equals(statusCode)) {
            // 3110 3120上传附件及定位

            if (!mediaOptions.equals("")){
                req.put("file", file);
                req.put("evidencetype", "3110".equals(statusCode) ? "4080" : "4099");
                req.put("remark", remark);
                req.put("deviceno", PhoneUtils.getIMEI());
                req.put("os", "Android");
                if (mediaOptions.equals("2")) {
                    Log.i(PActivitysManager.TAG, "taskCycle: "+mediaOptions);
                    req.put("longitude", GPSFormatUtils.longitude);
                    req.put("latitude", GPSFormatUtils.latitude);
                    req.put("actiontime", GPSFormatUtils.datetime);
                } else {
                    Log.i(PActivitysManager.TAG, "taskCycle: "+mediaOptions);
                    req.put("longitude", LocationUtils.longitude);
                    req.put("latitude", LocationUtils.latitude);
                    req.put("address", LocationUtils.address);
                }
            }else {
                // With an empty mediaOptions no file, remark or device data is sent, only the
                // evidence type and the LocationUtils coordinates.
                req.put("evidencetype", "3110".equals(statusCode) ? "4080" : "4099");
                req.put("longitude", LocationUtils.longitude);
                req.put("latitude", LocationUtils.latitude);
            }
        }

        return new AccountApiImpl().taskCycle(req);
    }

    @Override
    public Observable<EvidenceTypeResp> evidenceType() {

        // The evidence type list is requested with an empty map.
        Map<String, String > req = new HashMap<>();

        return new AccountApiImpl().evidenceType(req);
    }

    @Override
    public Observable<BaseResp> setRemark(String id, String remark) {

        Map<String,String> map=new HashMap<>();

        map.put("id", id);
        map.put("remark", remark);
        Log.i(PActivitysManager.TAG, "setRemark: ");

        return new AccountApiImpl().setRemark(map);
    }
}
