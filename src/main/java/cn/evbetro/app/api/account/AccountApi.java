/*
 * Collects the server routes as constants and declares Observable-returning calls named after
 * them, each taking a parameter map. Interface fields are implicitly public static final, so the
 * constants are shared compile-time strings. Two are full URLs that BaseApi can leave unprefixed;
 * the rest are relative paths appended to the saved serverUrl. Query calls mostly yield a
 * dedicated response type, while many writes yield plain BaseResp. A few calls take Object-valued
 * maps instead of string maps.
 */
package cn.evbetro.app.api.account;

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

public interface AccountApi {

    //    登录
    String getVersion = "http://portal.example/PublicIF/getversion";
    /**
     * BaseApi.post skips the prefix only for this exact string and BaseApi.get only for
     * getVersion, so sending either URL with the other verb prepends serverUrl to a full URL.
     */
    String org = "http://portal.example/PublicIF/login";
    /**
     * Relative paths have no leading slash and are joined by plain concatenation, so serverUrl
     * must end with a slash, e.g. a base ending in / plus user/login.
     */
    String login = "user/login";
    String updatePwd = "user/updatePwd";
    String taskList = "task/list";
    String taskDetail = "task/detail";
    String taskCycle = "task/cycle";
    /**
     * The path is index/driverLeader, not a plain leader route.
     */
    String indexLeader = "index/driverLeader";
    String indexSupervisor = "index/supervisor";
    String indexDriver = "index/driver";
    String indexSampler = "index/sampler";
    String vehicleAssig = "vehicle/assignment";
    String samplerAssign = "sampler/assignment";
    String samplerEdit = "sampler/edit";
    String samplerDel = "sampler/del";
    String tagList = "tag/list";
    String tagCopy = "tag/copy";
    /**
     * Deprecated, so referencing it draws a compiler warning; the tagDel declaration further down
     * carries no such annotation.
     */
    @Deprecated
    String tagDel = "tag/del";
    String tagEdit = "tag/edit";
    String tagRelation = "tag/relation";
    String tagListgroup = "tag/listgroup";
    /**
     * The similar declaration below is tagSampleprint; the names differ in case and prefix.
     */
    String sampleprint = "tag/sampleprint";
    /**
     * Despite the tag prefix, this and the next two constants address taskpoint routes; the
     * tag/itemList path sits under editSample.
     */
    String tagDelItem = "taskpoint/delItem";
    String tagInsertItem = "taskpoint/insertItem";
    String tagItemList = "taskpoint/itemList";
    String deviceList = "device/list";
    String evidenceType = "task/evidenceType";
    String evidenceList = "evidence/list";
    String evidenceInsert = "evidence/insert";
    /**
     * Receiving a device maps to device/use.
     */
    String deviceReceive = "device/use";
    String deviceReturn = "device/return";
    String sampleRaction = "index/sampleraction";
    String startTrip = "trip/start";
    String endTrip = "trip/end";
    String signexit = "evidence/signexit";
    String getCheckCount = "evidence/getCheckCount";
    String setremark = "evidence/setremark";
    /**
     * Spelled taskFilist; the declaration below is taskFileList.
     */
    String taskFilist = "file/taskfilelist";
    String record = "device/record";
    String updatelocation = "customer/updatelocation";
    String pointLocation = "task/pointLocation";
    /**
     * Keeps an upper-case Location segment; the declaration below is locationGps.
     */
    String locationgps = "Location/gps";
    String customerList = "customer/list";
    String itemList = "testItemLib/list";
    String grouplist = "sampleritems/grouplist";
    String groupreflist = "sampleritems/groupreflist";
    String groupupdate = "sampleritems/groupupdate";
    String groupinsert = "sampleritems/groupinsert";
    String groupbatchdelete = "sampleritems/groupbatchdelete";
    String grouprefdelete = "sampleritems/grouprefdelete";
    String grouprefinsert = "sampleritems/grouprefinsert";
    String fieldList = "testField/list";
    String fastsample = "tag/fastsample";
    String cancel = "task/cancel";
    /**
     * Cancel reasons come from the generic dataItem/list route rather than a task route.
     */
    String cancelReason = "dataItem/list";
    String pointList = "task/pointList";
    String pointDetail = "task/pointDetail";
    String pointEdit = "task/pointEdit";
    String pointCopy = "task/pointCopy";
    String pointAdd = "task/pointAdd";
    String pointDel = "task/pointDel";
    String samplerList = "sampler/list";
    String vehicleList = "vehicle/list";
    String indexParams = "index/params";
    /**
     * Sent with the upper-case SampleClassList segment exactly as written.
     */
    String sampleClassList = "taskpoint/SampleClassList";
    /**
     * Editing info maps to task/rename.
     */
    String editInfo = "task/rename";
    /**
     * Points at tag/itemList, which differs from tagItemList's taskpoint/itemList despite the
     * names.
     */
    String editSample = "tag/itemList";
    /**
     * Its declaration below is tagBatchcopy.
     */
    String batchcopy = "tag/batchcopy";
    String tagInsertTestVal = "tag/insertTestVal";
    String tagBatchDel = "tag/batchDel";
    String returnList = "device/returnList";
    String tagInsert = "tag/insert";
    String queryCorp = "corp/query";
    /**
     * Deprecated along with queryCertificate below, while insertInfo and insertCertificate are
     * not.
     */
    @Deprecated
    String queryInfo = "corpinfo/query";
    String insertInfo = "corpinfo/insert";
    String insertCertificate = "corpcertificate/insert";
    @Deprecated
    String queryCertificate = "corpcertificate/query";
    String queryCertType = "corpcertificate/type";
    String deviceSet = "device/deviceSet";
    String delCertificate = "corpcertificate/del";

    /**
     * Its route is the absolute getVersion URL, which only BaseApi.get leaves unprefixed.
     */
    Observable<VersionResp> getVersion(Map<String, String> map);

    /**
     * 获取客户端信息，作为登录依据
     */
    Observable<OrgResp> org(Map<String, String> map);

    Observable<LoginResp> login(Map<String, String> map);

    /**
     * Returns only the base response, with no typed payload.
     */
    Observable<BaseResp> updatePwd(Map<String, String> map);

    Observable<TaskListResp> taskList(Map<String, String> map);

    Observable<TaskDetailResp> taskDetail(Map<String, String> map);

    /**
     * Takes an Object-valued map, the shape BaseApi.upLoadFile accepts; post and get accept only
     * String values.
     */
    Observable<BaseResp> taskCycle(Map<String, Object> map);

    /**
     * Four role-based home queries follow, each with its own response type.
     */
    Observable<IndexLeaderResp> indexLeader(Map<String, String> map);

    Observable<IndexSupervisorResp> indexSupervisor(Map<String, String> map);

    Observable<IndexDriverResp> indexDriver(Map<String, String> map);

    Observable<IndexSamplerResp> indexSampler(Map<String, String> map);

    Observable<BaseResp> vehicleAssig(Map<String, String> map);

    Observable<BaseResp> samplerAssign(Map<String, String> map);

    Observable<BaseResp> samplerEdit(Map<String, String> map);

    Observable<BaseResp> samplerDel(Map<String, String> map);

    Observable<TagListResp> tagList(Map<String, String> map);

    Observable<BaseResp> tagCopy(Map<String, String> map);

    /**
     * Not annotated, though the tagDel path constant is deprecated.
     */
    Observable<BaseResp> tagDel(Map<String, String> map);

    Observable<BaseResp> tagEdit(Map<String, String> map);

    Observable<BaseResp> tagRelation(Map<String, String> map);

    /**
     * Response type TagListgroup lacks the usual Resp suffix, as does IndexParams later.
     */
    Observable<TagListgroup> tagListgroup(Map<String, String> map);

    Observable<BaseResp> tagSampleprint(Map<String, String> map);

    Observable<BaseResp> tagDelItem(Map<String, String> map);

    Observable<BaseResp> tagInsertItem(Map<String, String> map);

    Observable<TagItemListResp> tagItemList(Map<String, String> map);

    Observable<DeviceListResp> deviceList(Map<String, String> map);

    Observable<EvidenceTypeResp> evidenceType(Map<String, String> map);

    Observable<EvidenceListResp> evidenceList(Map<String, String> map);

    /**
     * Object-valued map like taskCycle, so values need not be strings.
     */
    Observable<BaseResp> evidenceInsert(Map<String, Object> map);

    Observable<BaseResp> deviceReceive(Map<String, String> map);

    Observable<BaseResp> deviceReturn(Map<String, String> map);

    Observable<SampleRactionResp> sampleRaction(Map<String, String> map);

    /**
     * Trip start and end both take Object-valued maps and return BaseResp.
     */
    Observable<BaseResp> startTrip(Map<String, Object> map);

    Observable<BaseResp> endTrip(Map<String, Object> map);

    Observable<SignexitResp> signexit(Map<String, String> map);

    /**
     * The response type name starts lower-case as getCheckCountResp.
     */
    Observable<getCheckCountResp> getCheckCount(Map<String, String> map);

    /**
     * Camel-cased here; the evidence/setremark constant is all lower case.
     */
    Observable<BaseResp> setRemark(Map<String, String> map);

    Observable<TaskFileListResp> taskFileList(Map<String, String> map);

    Observable<RecordResp> record(Map<String, String> map);

    /**
     * These three location calls return only BaseResp, with no data back.
     */
    Observable<BaseResp> updateLocation(Map<String, String> map);

    Observable<BaseResp> pointLocation(Map<String, String> map);

    Observable<BaseResp> locationGps(Map<String, String> map);

    Observable<CustomerListResp> customerList(Map<String, String> map);

    Observable<ItemListResp> itemList(Map<String, String> map);

    /**
     * Group queries return typed lists; the group writes after them return BaseResp.
     */
    Observable<GrouplistResp> groupList(Map<String, String> map);

    Observable<GroupreflistResp> grouprefList(Map<String, String> map);

    Observable<BaseResp> groupUpdate(Map<String, String> map);

    Observable<BaseResp> groupInsert(Map<String, String> map);

    Observable<BaseResp> groupbatchDelete(Map<String, String> map);

    Observable<BaseResp> grouprefDelete(Map<String, String> map);

    Observable<BaseResp> grouprefInsert(Map<String, String> map);

    Observable<FieldListResp> fieldList(Map<String, String> map);

    Observable<BaseResp> fastSample(Map<String, String> map);

    Observable<BaseResp> cancel(Map<String, String> map);

    /**
     * Yields CancelReasonResp, declared next to cancel though its path is dataItem/list.
     */
    Observable<CancelReasonResp> cancelReason(Map<String, String> map);

    /**
     * Point list and detail return typed results; edit, copy, add and delete below return
     * BaseResp.
     */
    Observable<PointListResp> pointList(Map<String, String> map);

    Observable<PointDetailResp> pointDetail(Map<String, String> map);

    Observable<BaseResp> pointEdit(Map<String, String> map);

    Observable<BaseResp> pointCopy(Map<String, String> map);

    Observable<BaseResp> pointAdd(Map<String, String> map);

    Observable<BaseResp> pointDel(Map<String, String> map);

    Observable<SamplerListResp> samplerList(Map<String, String> map);

    Observable<VehicleListResp> vehicleList(Map<String, String> map);

    Observable<IndexParams> indexParams(Map<String, String> map);

    Observable<SampleClassListResp> sampleClassList(Map<String, String> map);

    /**
     * Renames via task/rename and returns only BaseResp.
     */
    Observable<BaseResp> editInfo(Map<String, String> map);

    /**
     * Returns EditSampleResp; the editSample constant holds the tag/itemList path.
     */
    Observable<EditSampleResp> editSample(Map<String, String> map);

    /**
     * Camel-cased name for the batchcopy path constant.
     */
    Observable<BaseResp> tagBatchcopy(Map<String, String> map);

    Observable<BaseResp> tagInsertTestVal(Map<String, String> map);

    Observable<BaseResp> tagBatchDel(Map<String, String> map);

    /**
     * Yields ReturnListResp; the matching constant holds device/returnList.
     */
    Observable<ReturnListResp> returnList(Map<String, String> map);

    Observable<BaseResp> tagInsert(Map<String, String> map);

    Observable<QueryCorpResp> queryCorp(Map<String, String> map);

    /**
     * Deprecated; insertInfo just below is the non-deprecated corpinfo call.
     */
    @Deprecated
    Observable<QueryInfoResp> queryInfo(Map<String, String> map);

    Observable<BaseResp> insertInfo(Map<String, String> map);

    /**
     * Deprecated; queryCertType, insertCertificate and delCertificate stay current.
     */
    @Deprecated
    Observable<QueryCertificateResp> queryCertificate(Map<String, String> map);

    Observable<QueryCertTypeResp> queryCertType(Map<String, String> map);

    /**
     * Object-valued map, the one certificate call that is not String-based.
     */
    Observable<BaseResp> insertCertificate(Map<String, Object> map);

    /**
     * Device settings write returning BaseResp.
     */
    Observable<BaseResp> deviceSet(Map<String, String> map);

    /**
     * Certificate delete, the last route; it takes a String map and returns BaseResp.
     */
    Observable<BaseResp> delCertificate(Map<String, String> map);
}
