/*
 * Builds request maps for the certificate screen and hands them to a new AccountApiImpl on each
 * call: an empty map for the type list, and a map holding the file, task id, optional type and
 * description for the upload.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.certificate;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.QueryCertTypeResp;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CertificateModel implements CertificateContract.Model {
    @Override
    public Observable<QueryCertTypeResp> queryCertType() {
        Map<String, String> req = new HashMap<>();
        return new AccountApiImpl().queryCertType(req);
    }

    @Override
    public Observable<BaseResp> insertCertificate(File file, String taskId, String typeId, String description) {
        // The map holds Object values because the file goes in alongside the string fields.
        Map<String, Object> req = new HashMap<>();
        req.put("file", file);
        req.put("testtaskId", taskId);
        // certtype is left out of the request entirely when the type is null or empty, rather than
        // sent blank.
        if (!TextUtils.isEmpty(typeId)) {
            req.put("certtype", typeId);
        }
        req.put("customfilename", description);
        return new AccountApiImpl().insertCertificate(req);
    }
}
