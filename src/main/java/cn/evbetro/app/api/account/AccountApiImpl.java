/*
 * Maps each account-area call of the app onto an endpoint path and a response class, and hands all
 * request work to the get, post and upLoadFile helpers inherited from BaseApi. Each method is a
 * single return statement: the caller's map is passed through unchanged and the Observable from
 * the helper is returned as is, so subscription and error handling are left to the helper and the
 * caller. Every method that takes Map<String, Object> goes through upLoadFile, and the rest use
 * get or post. The class declares no fields, so its methods need no particular call order.
 */
package cn.evbetro.app.api.account;

import cn.evbetro.app.api.BaseApi;
import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.CancelReasonResp;
import cn.evbetro.app.api.account.resp.CustomerListResp;
import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.api.account.resp.EditSampleResp;
import cn.evbetro.app.api.account.resp.EvidenceListResp;
import cn.evbetro.app.api.account.resp.EvidenceTypeResp;
import cn.evbetro.app.api.account.resp.FieldListResp;
import cn.evbetro.app.api.account.resp.GrouplistResp;
import cn.evbetro.app.api.account.resp.GroupreflistResp;
import cn.evbetro.app.api.account.resp.IndexDriverResp;
import cn.evbetro.app.api.account.resp.IndexLeaderResp;
import cn.evbetro.app.api.account.resp.IndexParams;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.api.account.resp.ItemListResp;
import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.account.resp.OrgResp;
import cn.evbetro.app.api.account.resp.PointDetailResp;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.QueryCertTypeResp;
import cn.evbetro.app.api.account.resp.QueryCertificateResp;
import cn.evbetro.app.api.account.resp.QueryCorpResp;
import cn.evbetro.app.api.account.resp.QueryInfoResp;
import cn.evbetro.app.api.account.resp.RecordResp;
import cn.evbetro.app.api.account.resp.ReturnListResp;
import cn.evbetro.app.api.account.resp.SampleClassListResp;
import cn.evbetro.app.api.account.resp.SampleRactionResp;
import cn.evbetro.app.api.account.resp.SamplerListResp;
import cn.evbetro.app.api.account.resp.SignexitResp;
import cn.evbetro.app.api.account.resp.TagItemListResp;
import cn.evbetro.app.api.account.resp.TagListResp;
import cn.evbetro.app.api.account.resp.TagListgroup;
import cn.evbetro.app.api.account.resp.TaskDetailResp;
import cn.evbetro.app.api.account.resp.TaskFileListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.api.account.resp.VehicleListResp;
import cn.evbetro.app.api.account.resp.VersionResp;
import cn.evbetro.app.api.account.resp.getCheckCountResp;

import io.reactivex.Observable;

import java.util.Map;

public class AccountApiImpl extends BaseApi implements AccountApi {

    @Override
    public Observable<OrgResp> org(Map<String, String> req) {
        // org is an identifier here, not a string literal. Since this class declares no fields and
        // has no static imports, it must come from AccountApi or BaseApi, so its path is changed
        // there, not in this method.
        return post(org, req, OrgResp.class);
    }

    @Override
    public Observable<VersionResp> getVersion(Map<String, String> req) {
        // getVersion is a method name and also the path identifier passed to get; Java keeps the
        // two apart. It is the only get call here whose path is not a literal, and the value comes
        // from the same supertypes as org.
        return get(getVersion, req, VersionResp.class);
    }

    @Override
    public Observable<LoginResp> login(Map<String, String> req) {
        // LoginResp is the only response type in the user group. updatePwd under the same prefix
        // returns only BaseResp.
        return post( "user/login", req, LoginResp.class);
    }

    @Override
    public Observable<TaskListResp> taskList(Map<String, String> req) {
        // Task list, task detail and point list are all reads through get. Each returns its own
        // response class, so the JSON shape of each endpoint must match that class.
        return get("task/list", req, TaskListResp.class);
    }

    @Override
    public Observable<TaskDetailResp> taskDetail(Map<String, String> req) {
        return get("task/detail", req, TaskDetailResp.class);
    }

    @Override
    public Observable<PointListResp> pointList(Map<String, String> req) {
        return get("task/pointList", req, PointListResp.class);
    }

    @Override
    public Observable<BaseResp> pointCopy(Map<String, String> req) {
        // Point copy, delete, add and edit all post and return plain BaseResp. Callers get only
        // the generic response fields from these writes, not any created or changed data.
        return post("task/pointCopy", req, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> pointDel(Map<String, String> req) {
        return post("task/pointDel", req, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> pointAdd(Map<String, String> params) {
        return post("task/pointAdd", params, BaseResp.class);

    }

    @Override
    public Observable<BaseResp> pointEdit(Map<String, String> params) {
        return post("task/pointEdit", params, BaseResp.class);
    }

    @Override
    public Observable<PointDetailResp> pointDetail(Map<String, String> params) {
        return get("task/pointDetail", params, PointDetailResp.class);
    }

    @Override
    public Observable<ItemListResp> itemList(Map<String, String> params) {
        // Test items and test fields are read from their own prefixes, testItemLib and testField,
        // not from the task prefix used by the point methods above.
        return get("testItemLib/list", params, ItemListResp.class);
    }

    @Override
    public Observable<FieldListResp> fieldList(Map<String, String> params) {
        return get("testField/list", params, FieldListResp.class);
    }

    @Override
    public Observable<DeviceListResp> deviceList(Map<String, String> params) {
        return get("device/list", params, DeviceListResp.class);
    }

    @Override
    public Observable<BaseResp> deviceReceive(Map<String, String> params) {
        // The method name and the path differ: deviceReceive posts to "device/use". Search for the
        // path string, not the method name, when matching this call to the server.
        return post("device/use", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> deviceReturn(Map<String, String> params) {
        return post("device/return", params, BaseResp.class);
    }

    @Override
    public Observable<ReturnListResp> returnList(Map<String, String> params) {
        // returnList and record are the only reads in the device group; deviceReceive,
        // deviceReturn and deviceSet all post.
        return get("device/returnList", params, ReturnListResp.class);
    }

    @Override
    public Observable<BaseResp> deviceSet(Map<String, String> params) {
        return post("device/deviceSet", params, BaseResp.class);
    }

    @Override
    public Observable<RecordResp> record(Map<String, String> params) {
        return get("device/record", params, RecordResp.class);
    }

    @Override
    public Observable<BaseResp> updatePwd(Map<String, String> params) {
        return post("user/updatePwd", params, BaseResp.class);
    }

    @Override
    public Observable<EvidenceListResp> evidenceList(Map<String, String> params) {
        return get("evidence/list", params, EvidenceListResp.class);
    }

    @Override
    public Observable<BaseResp> evidenceInsert(Map<String, Object> params) {
        // This is the first of five upLoadFile callers; the others are insertCertificate,
        // taskCycle, startTrip and endTrip. Their Map<String, Object> lets non-text values sit
        // beside strings, and which value types are accepted depends on upLoadFile, not on this
        // class.
        return upLoadFile("evidence/insert", params, BaseResp.class);
    }

    @Override
    public Observable<EvidenceTypeResp> evidenceType(Map<String, String> params) {
        return get("task/evidenceType", params, EvidenceTypeResp.class);
    }

    @Override
    public Observable<QueryInfoResp> queryInfo(Map<String, String> params) {
        return get("corpinfo/query", params, QueryInfoResp.class);
    }

    @Override
    public Observable<BaseResp> editInfo(Map<String, String> params) {
        // editInfo posts to "task/rename", not to the corpinfo prefix used by queryInfo and
        // insertInfo around it, even though its name groups it with them.
        return post("task/rename", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> pointLocation(Map<String, String> params) {
        return post("task/pointLocation", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> insertInfo(Map<String, String> params) {
        return post("corpinfo/insert", params, BaseResp.class);
    }

    @Deprecated
    @Override
    public Observable<QueryCertificateResp> queryCertificate(Map<String, String> params) {
        return get("corpcertificate/query", params, QueryCertificateResp.class);
    }

    @Override
    public Observable<QueryCorpResp> queryCorp(Map<String, String> params) {
        return get("corp/query", params, QueryCorpResp.class);
    }

    @Override
    public Observable<BaseResp> delCertificate(Map<String, String> params) {
        return post("corpcertificate/del", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> insertCertificate(Map<String, Object> params) {
        // Certificate upload goes through upLoadFile, while deletion and type lookup in the same
        // corpcertificate group use plain post and get with string maps.
        return upLoadFile("corpcertificate/insert", params, BaseResp.class);
    }

    @Override
    public Observable<QueryCertTypeResp> queryCertType(Map<String, String> params) {
        return get("corpcertificate/type", params, QueryCertTypeResp.class);
    }

    @Override
    public Observable<TagItemListResp> tagItemList(Map<String, String> params) {
        // This reads "taskpoint/itemList", while editSample further down reads "tag/itemList". The
        // two paths differ only in their prefix and return different response classes, so keep
        // them apart when editing.
        return get("taskpoint/itemList", params,TagItemListResp.class);
    }

    @Override
    public Observable<BaseResp> tagInsert(Map<String, String> params) {
        return post("tag/insert", params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagRelation(Map<String, String> params) {
        return post("tag/relation", params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagDelItem(Map<String, String> params) {
        // Item delete and insert sit under the taskpoint prefix even though the method names start
        // with tag, like tagItemList above.
        return post("taskpoint/delItem", params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagInsertItem(Map<String, String> params) {
        return post("taskpoint/insertItem", params,BaseResp.class);
    }

    @Override
    public Observable<TagListResp> tagList(Map<String, String> params) {
        return get("tag/list", params,TagListResp.class);
    }

    @Deprecated
    @Override
    public Observable<BaseResp> tagDel(Map<String, String> params) {
        // tagDel is deprecated but still posts to "tag/del". tagBatchDel below posts to its own
        // separate path, "tag/batchDel".
        return post("tag/del", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagBatchDel(Map<String, String> params) {
        return post("tag/batchDel", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagEdit(Map<String, String> params) {
        return post("tag/edit", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagInsertTestVal(Map<String, String> params) {
        return post("tag/insertTestVal", params, BaseResp.class);
    }

    @Override
    public Observable<IndexSamplerResp> indexSampler(Map<String, String> params) {
        // The four index reads each have their own response class. The leader variant goes to
        // "index/driverLeader", so its path carries a driver segment the method name lacks.
        return get("index/sampler",params,IndexSamplerResp.class);
    }

    @Override
    public Observable<IndexDriverResp> indexDriver(Map<String, String> params) {
        return get("index/driver",params,IndexDriverResp.class);
    }

    @Override
    public Observable<IndexSupervisorResp> indexSupervisor(Map<String, String> params) {
        return get("index/supervisor",params,IndexSupervisorResp.class);
    }

    @Override
    public Observable<IndexLeaderResp> indexLeader(Map<String, String> params) {
        return get("index/driverLeader",params,IndexLeaderResp.class);
    }

    @Override
    public Observable<BaseResp> taskCycle(Map<String, Object> params) {
        // Task cycle uses upLoadFile rather than post, so its map is Map<String, Object> even
        // though its result is plain BaseResp.
        return upLoadFile("task/cycle",params,BaseResp.class);
    }

    @Override
    public Observable<VehicleListResp> vehicleList(Map<String, String> params) {
        return get("vehicle/list", params, VehicleListResp.class);
    }

    @Override
    public Observable<BaseResp> vehicleAssig(Map<String, String> params) {
        // The method name is vehicleAssig, but the path spells out "vehicle/assignment".
        // samplerAssign follows the same pattern of a short name and a full path word.
        return post("vehicle/assignment", params, BaseResp.class);
    }

    @Override
    public Observable<SamplerListResp> samplerList(Map<String, String> params) {
        return get("sampler/list", params, SamplerListResp.class);
    }

    @Override
    public Observable<BaseResp> samplerAssign(Map<String, String> params) {
        return post("sampler/assignment", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> samplerEdit(Map<String, String> params) {
        return post("sampler/edit", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> samplerDel(Map<String, String> params) {
        return post("sampler/del", params, BaseResp.class);
    }

    @Override
    public Observable<BaseResp> startTrip(Map<String, Object> params) {
        // Trip start and end both go through upLoadFile with BaseResp results, so each call may
        // carry non-string map values such as files.
        return upLoadFile("trip/start", params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> endTrip(Map<String, Object> params) {
        return upLoadFile("trip/end", params,BaseResp.class);
    }

    @Override
    public Observable<SignexitResp> signexit(Map<String, String> params) {
        // signexit is a read under the evidence prefix and returns its own SignexitResp. setRemark
        // and getCheckCount in the same group post and get respectively.
        return get("evidence/signexit",params,SignexitResp.class);
    }

    @Override
    public Observable<BaseResp> cancel(Map<String, String> params) {
        return post("task/cancel",params,BaseResp.class);
    }

    @Override
    public Observable<CancelReasonResp> cancelReason(Map<String, String> params) {
        // Cancel reasons are read from the general "dataItem/list" path, not from the task prefix
        // that cancel posts to.
        return get("dataItem/list",params,CancelReasonResp.class);
    }

    @Override
    public Observable<BaseResp> setRemark(Map<String, String> params) {
        return post("evidence/setremark",params,BaseResp.class);
    }

    @Override
    public Observable<getCheckCountResp> getCheckCount(Map<String, String> params) {
        // The response class getCheckCountResp starts with a lowercase letter and is used under
        // that exact name, matching its import.
        return get("evidence/getCheckCount",params,getCheckCountResp.class);
    }

    @Override
    public Observable<SampleRactionResp> sampleRaction(Map<String, String> params) {
        return get("index/sampleraction",params,SampleRactionResp.class);
    }

    @Override
    public Observable<BaseResp> tagCopy(Map<String, String> params) {
        return post("tag/copy",params,BaseResp.class);
    }

    @Override
    public Observable<IndexParams> indexParams(Map<String, String> params) {
        // IndexParams is the response type even though its name lacks the Resp suffix. It comes
        // from the same resp package as the other response classes.
        return get("index/params",params,IndexParams.class);
    }

    @Override
    public Observable<TaskFileListResp> taskFileList(Map<String, String> params) {
        return get("file/taskfilelist",params,TaskFileListResp.class);
    }

    @Override
    public Observable<CustomerListResp> customerList(Map<String, String> params) {
        return get("customer/list",params,CustomerListResp.class);
    }

    @Override
    public Observable<BaseResp> updateLocation(Map<String, String> params) {
        return post("customer/updatelocation",params,BaseResp.class);
    }

    @Override
    public Observable<SampleClassListResp> sampleClassList(Map<String, String> params) {
        // The path keeps the mixed case "SampleClassList" exactly as written. Changing the case
        // changes the string handed to get.
        return get("taskpoint/SampleClassList",params,SampleClassListResp.class);
    }

    @Override
    public Observable<EditSampleResp> editSample(Map<String, String> params) {
        // editSample is a get, despite its name, and returns EditSampleResp from "tag/itemList".
        return get("tag/itemList",params,EditSampleResp.class);
    }

    @Override
    public Observable<BaseResp> locationGps(Map<String, String> params) {
        // This is the only path that starts with a capital letter ("Location"), and it should be
        // kept exactly as written.
        return post("Location/gps",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagBatchcopy(Map<String, String> params) {
        return post("tag/batchcopy",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> tagSampleprint(Map<String, String> params) {
        return post("tag/sampleprint",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> groupbatchDelete(Map<String, String> params) {
        // All group and group-reference calls share the sampleritems prefix. The two list methods
        // use get; the batch delete, reference delete, insert, reference insert and update methods
        // use post with BaseResp.
        return post("sampleritems/groupbatchdelete",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> grouprefDelete(Map<String, String> params) {
        return post("sampleritems/grouprefdelete",params,BaseResp.class);
    }

    @Override
    public Observable<GrouplistResp> groupList(Map<String, String> params) {
        return get("sampleritems/grouplist",params,GrouplistResp.class);
    }

    @Override
    public Observable<GroupreflistResp> grouprefList(Map<String, String> params) {
        return get("sampleritems/groupreflist",params,GroupreflistResp.class);
    }

    @Override
    public Observable<BaseResp> groupInsert(Map<String, String> params) {
        return post("sampleritems/groupinsert",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> grouprefInsert(Map<String, String> params) {
        return post("sampleritems/grouprefinsert",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> groupUpdate(Map<String, String> params) {
        return post("sampleritems/groupupdate",params,BaseResp.class);
    }

    @Override
    public Observable<BaseResp> fastSample(Map<String, String> params) {
        return post("tag/fastsample",params,BaseResp.class);
    }

    @Override
    public Observable<TagListgroup> tagListgroup(Map<String, String> params) {
        // TagListgroup is used directly as the response type for "tag/listgroup", again without
        // the Resp suffix most response classes here carry.
        return get("tag/listgroup",params,TagListgroup.class);
    }
}
