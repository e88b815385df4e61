/*
 * Central navigation helper. Each method builds an ARouter postcard for a fixed route path,
 * attaches its arguments as extras under fixed keys and starts the navigation, so a target page
 * must read the same keys with the same types. openUrl alone bypasses ARouter and opens
 * BrowserActivity directly. One lazily created instance is shared. No call here uses a green
 * channel, so every ARouter navigation passes through the interceptors, including the login check.
 */
package cn.evbetro.app;

import android.content.Context;

import cn.evbetro.app.api.account.resp.DeviceListResp;
import cn.evbetro.app.api.account.resp.IndexSupervisorResp;
import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.base.BrowserActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.List;

public class Navigator {

    private static Navigator instance;

    /**
     * Synchronized so that two threads calling this for the first time cannot create two
     * instances.
     */
    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }
    private Navigator() {
    }
    public void openUrl(Context context, String url, String title) {
        // Delegates to BrowserActivity.openUrl, so this page opens without going through ARouter
        // or its interceptors.
        BrowserActivity.openUrl(context, url, title);
    }

    public void toPhotoView(String[] data, int index) {
        // The photos are stored as a CharSequence array under "photos" and the position under
        // "index".
        ARouter.getInstance().build("/photo/PhotoView")
                .withCharSequenceArray("photos", data)
                .withInt("index", index)
                .navigation();
    }


    public void toStore() {
        ARouter.getInstance().build("/modules/account")
                .navigation();
    }

    // 选择角色页面，传递参数
    public void toSelectRole(LoginResp.DataBean dataBean) {
        // The login response bean is passed whole as a Serializable, so its nested fields must
        // also be serializable when the extras are written out.
        ARouter.getInstance().build("/modules/selectrole")
                .withSerializable("dataBean", dataBean)
                .navigation();
    }

    // 首页，传递参数
    public void toIndex(String token) {
        // The token String is stored with withSerializable rather than withString, so the receiver
        // finds it under "token" as a Serializable value.
        ARouter.getInstance().build("/modules/main")
                .withSerializable("token", token)
                .navigation();
    }

    public void toFeedBack() {
        ARouter.getInstance().build("/mine/feedback")
                .navigation();
    }
    public void toVersion() {
        ARouter.getInstance().build("/mine/version")
                .navigation();
    }

    // 组合标签，传递参数
    public void toCombinationLabel(String isCyzg, String pointid , String testtaskid,String monitorfactordescription) {
        // pointid is stored under "id" and isCyzg under "cyzg", both as Serializable, while the
        // other two go in as Strings.
        ARouter.getInstance().build("/combination/combinationlabel")
                .withSerializable("id", pointid)
                .withSerializable("cyzg", isCyzg)
                .withString("testtaskid", testtaskid)
                .withString("name", monitorfactordescription)
                .navigation();
    }

    public void toEditPwd() {
        ARouter.getInstance().build("/mine/editpsd")
                .navigation();
    }

    public void toLogin() {
        // ArouterInterceptor calls this after interrupting a route that needs login while no user
        // is signed in.
        ARouter.getInstance().build("/modules/login")
                .navigation();
    }

    // 详情界面，传递参数
    public void toAssignDetails(IndexSupervisorResp.DataBean dataBean, List<itemsBean> selectList) {
        // The List is cast to Serializable, so a list type that does not implement it throws
        // ClassCastException here; ArrayList works.
        ARouter.getInstance().build("/assign/details")
                .withSerializable("selectList", (Serializable) selectList)
                .withSerializable("dataBean", dataBean)
                .navigation();
    }

    public void toAssign(IndexSupervisorResp.DataBean dataBean, List<itemsBean> selectList) {
        // Sends the same extras as toAssignDetails, but to the edit route.
        ARouter.getInstance().build("/assign/edit")
                .withSerializable("selectList", (Serializable) selectList)
                .withSerializable("dataBean", dataBean)
                .navigation();
    }

    public void toTaskDetail(TaskListResp.DataBean dataBean) {
        ARouter.getInstance().build("/modules/taskdetail")
                .withSerializable("dataBean", dataBean)
                .navigation();
    }

    // 新增点位，传递参数
    public void toaddPoint(TaskListResp.DataBean dataBean) {
        // Shares its route with toEditPoint; this call sends only the task bean, while toEditPoint
        // adds editBean and selectList.
        ARouter.getInstance().build("/taskdetail/addpoint")
                .withSerializable("dataBean", dataBean)
                .navigation();
    }
    public void chooseClass(){
        ARouter.getInstance().build("/chooseclass/chooseclass")
                .navigation();
    }

    public void cancellations(TaskListResp.DataBean dataBean){
        ARouter.getInstance().build("/taskdetail/cancellations")
                .withSerializable("dataBean",dataBean)
                .navigation();
    }

    // 编辑点位，传递参数
    public void toEditPoint(TaskListResp.DataBean dataBean, List<itemsBean> selectList, PointListResp.DataBean editBean) {
        // The point being edited travels as "editBean" beside the task as "dataBean".
        ARouter.getInstance().build("/taskdetail/addpoint")
                .withSerializable("dataBean", dataBean)
                .withSerializable("editBean", editBean)
                .withSerializable("selectList", (Serializable) selectList)
                .navigation();
    }

    // 组合标签界面，传递参数
    public void toEditPortfolio(String itemsgroupid, String pointId , String testtaskid,String monitorfactordescription) {
        // itemsgroupid is sent as "id" and pointId as "_id", so the two ids must not be swapped at
        // the call site.
        ARouter.getInstance().build("/combination/editportfolio")
                .withString("id", itemsgroupid)
                .withString("_id", pointId)
                .withString("testtaskid",testtaskid)
                .withString("name",monitorfactordescription)
                .navigation();
    }

    public void toEditCombinationName(String ids, String groupName,String itemsgroupid) {
        // ids is one String put under "selectList" as a Serializable, not a list, and itemsgroupid
        // goes under "id".
        ARouter.getInstance().build("/combination/editname")
                .withString("name", groupName)
                .withString("id",itemsgroupid)
                .withSerializable("selectList", ids)
                .navigation();
    }

    public void toSelectItems(List<itemsBean> selectList,String ID) {
        // ID goes under "id"; the list cast to Serializable follows the same rule as in
        // toAssignDetails.
        ARouter.getInstance().build("/taskdetail/items")
                .withString("id",ID)
                .withSerializable("selectList", (Serializable) selectList)
                .navigation();
    }

    public void toDeviceSet(String id,String devicename,String devicecode,int devicestatus,String remark) {
        // devicestatus stays an int under "status", and remark is sent under "description".
        ARouter.getInstance().build("/device/setting")
                .withString("id",id)
                .withString("name",devicename)
                .withString("code",devicecode)
                .withInt("status",devicestatus)
                .withString("description",remark)
                .navigation();
    }

    public void toDeviceDetails(DeviceListResp.DataBean dataBean) {
        ARouter.getInstance().build("/device/details")
                .withSerializable("dataBean", dataBean)
                .navigation();
    }

    public void toAddCar(String groupid,String starttime) {
        // groupid is sent as "id" and starttime as "startTime".
        ARouter.getInstance().build("/teamLeader/car")
                .withString("id", groupid)
                .withString("startTime",starttime)
                .navigation();
    }

    public void toPointDetail(TaskListResp.DataBean taskListDataBean, PointListResp.DataBean dataBean,
                              String reportcode, String testtaskid, int status, int checkcount) {
        // The point bean goes under "dataBean" and the task bean under "editBean", the same
        // pairing toCatalog uses; checkcount is sent as "checkCount".
        ARouter.getInstance().build("/point/label")
                .withSerializable("dataBean", dataBean)
                .withSerializable("editBean", taskListDataBean)
                .withString("code", reportcode)
                .withString("testtaskid", testtaskid)
                .withInt("status", status)
                .withInt("checkCount", checkcount)
                .navigation();
    }

    public void toEditLabelCatalog(String frequencyno, String pointflag,String pointId,
                              List<itemsBean> selectIdList, String _id, String testtaskid,String monitorfactordescription) {
        // One of three callers of "/point/catalog"; only this one sends "frequencyno" and
        // "pointflag", with pointId as "id" and _id as "_id".
        ARouter.getInstance().build("/point/catalog")
                .withString("id", pointId)
                .withSerializable("selectList", (Serializable) selectIdList)
                .withString("_id", _id)
                .withString("testtaskid", testtaskid)
                .withString("name",monitorfactordescription)
                .withString("frequencyno", frequencyno)
                .withString("pointflag", pointflag)
                .navigation();
    }

    public void toTemplateCatalog( String isTemplate,List<itemsBean> selectIdList,String id, String testtaskid,String monitorfactordescription) {
        // Opens the same catalog route with a "template" extra and no beans, so the page gets only
        // the id, task id, name and the selected items.
        ARouter.getInstance().build("/point/catalog")
                .withString("id",id)
                .withString("template",isTemplate)
                .withString("testtaskid", testtaskid)
                .withString("name",monitorfactordescription)
                .withSerializable("selectList", (Serializable) selectIdList)
                .navigation();
    }

    public void toCatalog(TaskListResp.DataBean taskListDataBean, PointListResp.DataBean dataBean, String pointId,
                          List<itemsBean> selectIdList, String _id, String testtaskid,String monitorfactordescription) {
        // The fullest catalog call, carrying both beans alongside the ids, the name and the
        // selected items.
        ARouter.getInstance().build("/point/catalog")
                .withSerializable("dataBean", dataBean)
                .withSerializable("editBean", taskListDataBean) //任务原始数据
                .withString("id", pointId)
                .withSerializable("selectList", (Serializable) selectIdList)
                .withString("_id", _id)
                .withString("testtaskid", testtaskid)
                .withString("name",monitorfactordescription)
                .navigation();
    }

    public void toEditSample(String id, String samplecode) {
        // samplecode is stored under "editsample", the same word as the route's path segments.
        ARouter.getInstance().build("/editsample/editsample")
                .withString("id", id)
                .withString("editsample",samplecode)
                .navigation();
    }

    public void toStatistical() {
        ARouter.getInstance().build("/statistical/statistical")
                .navigation();
    }

    public void toPrinter() {
        ARouter.getInstance().build("/modules/printer")
                .navigation();
    }

    public void toBluetooth() {
        ARouter.getInstance().build("/modules/bluetooth")
                .navigation();
    }

    public void toFileDesc(String path, String id, String tag, String status,
                           String mediaOptions) {
        // All five values are passed as Strings, status and mediaOptions included.
        ARouter.getInstance().build("/file/desc")
                .withString("path", path)
                .withString("id", id)
                .withString("tag", tag)
                .withString("status", status)
                .withString("mediaOptions", mediaOptions)
                .navigation();
    }

    public void toPositioningInfo(String latitude, String longitude) {
        ARouter.getInstance().build("/point/positioninginfo")
                .withString("latitude", latitude)
                .withString("longitude", longitude)
                .navigation();
    }

    public void toEditInfo(String taskId, String companId, String companyName, String companydAdress, String companydContact, String companydPhone) {
        // taskId is sent as "id"; the other keys match the parameter names exactly, spelling
        // included.
        ARouter.getInstance().build("/edit/info")
                .withString("id", taskId)
                .withString("companId", companId)
                .withString("companyName", companyName)
                .withString("companydAdress", companydAdress)
                .withString("companydContact", companydContact)
                .withString("companydPhone", companydPhone)
                .navigation();
    }

    public void toPreviewDocument(String path, String filetype,String name) {
        ARouter.getInstance().build("/taskdetail/previewdocument")
                .withString("path",path)
                .withString("filetype",filetype)
                .withString("name",name)
                .navigation();
    }

    public void toChooseCompany() {
        ARouter.getInstance().build("/taskdetail/choosecompany")
                .navigation();
    }

    public void toCertificate(String path, String taskId, String certtype) {
        // path goes in as a Serializable while the others are Strings; certtype becomes "type" and
        // taskId becomes "id".
        ARouter.getInstance().build("/firm/certificate")
                .withSerializable("path", path)
                .withString("type", certtype)
                .withString("id",taskId)
                .navigation();
    }

    public void toTrip(String path, String groupid, String vehicleno,String mediaOptions) {
        // As in toCertificate, path is put as a Serializable; groupid is sent as "id".
        ARouter.getInstance().build("/driver/trip")
                .withSerializable("path", path)
                .withString("vehicleno", vehicleno)
                .withString("id", groupid)
                .withString("mediaOptions", mediaOptions)
                .navigation();
    }

    public void toSignexit(String testTaskId) {
        // testTaskId is sent under "id".
        ARouter.getInstance().build("/taskdetail/signexit")
                .withString("id",testTaskId)
                .navigation();
    }
}
