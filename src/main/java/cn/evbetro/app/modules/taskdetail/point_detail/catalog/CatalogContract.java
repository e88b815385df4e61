/*
 * Defines the screen callbacks and a shared base presenter for the tag and item catalog of one
 * monitoring point. Each presenter method puts its arguments into a string map and subscribes to
 * one AccountApi call through ResponeObserver. On success it reloads the list through refresh(),
 * posts an EventBus event, or calls a screen-specific callback by casting mView to this contract's
 * View. refresh() is inherited from RefreshListContract.Presenter and is implemented by the
 * concrete presenter, which reuses mAccountApi for its own paged query.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.catalog;

import android.text.TextUtils;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.PointDetailResp;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.LabelEvent;
import cn.evbetro.app.event.PointDetailEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public interface CatalogContract {

    /**
     * Callbacks beyond the generic refresh-list view; the presenter reaches them only through a
     * cast of mView, so the attached view must implement this interface.
     */
    interface View extends RefreshListContract.View {
        /**
         * Called by tagEdit after a successful edit, with the same frequencyno and pointflag that
         * were sent, so the screen can show the new values without reloading them.
         */
        void editLabel(String frequencyno, String pointflag);


        /**
         * Receives the server message when insert or relation gets a non-1 code whose message
         * equals the exact string those methods compare against.
         */
        void editPoint(String msg);

        /**
         * Called after insert, relation or tagEdit succeeds, before the presenter reloads its own
         * list.
         */
        void onRefresh();
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        /**
         * Created per presenter instance; subclasses such as CatalogPresenter use the same field
         * for their list requests.
         */
        protected AccountApi mAccountApi = new AccountApiImpl();


        /**
         * typeCode is sent as "itemcodes", and selectList is never sent to the server. It travels
         * only in the PointDetailEvent posted after success, so subscribers receive the chosen
         * items.
         */
        public void insertItem(String pointId, String typeCode, final List<itemsBean> selectList) {
            Map<String, String> param = new HashMap<>();
            param.put("monitorpointid", pointId);
            param.put("itemcodes", typeCode);
            mAccountApi.tagInsertItem(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // Any non-null response counts as success here; the response code is not
                    // checked, unlike in insert and relation.
                    if (baseResp != null) {
                        refresh();
                        PointDetailEvent pointDetailEvent = new PointDetailEvent();
                        pointDetailEvent.setSelectList(selectList);
                        EventBus.getDefault().post(pointDetailEvent);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);

                }
            });
        }

        /**
         * This request uses the key "pointId", while insertItem sends the point under
         * "monitorpointid".
         */
        public void delItem(String ids, String pointId) {
            Map<String, String> param = new HashMap<>();
            param.put("ids", ids);
            param.put("pointId", pointId);
            mAccountApi.tagDelItem(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    if (baseResp != null) {
                        refresh();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);

                }
            });
        }

        /**
         * itemsgroupid goes to the server under the key "ids", and the point id under
         * "monitorpointid".
         */
        public void insert(String taskId, String id, String dayno, String frequencyno, String pointflag, String itemsgroupid, String count) {
            Map<String, String> param = new HashMap<>();
            param.put("monitorpointid", id);
            param.put("testtaskid", taskId);
            param.put("dayno", dayno);
            param.put("frequencyno", frequencyno);
            param.put("pointflag", pointflag);
            param.put("ids", itemsgroupid);
            param.put("count", count);
            mAccountApi.tagInsert(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // Code 1 is treated as success: show the message, post LabelEvent so other
                    // label lists reload, let the view refresh, then reload this list from page 1.
                    if (baseResp.getCode() == 1) {
                        mView.showMsg("生成标签创建成功");//标签创建成功后刷新数据
                        EventBus.getDefault().post(new LabelEvent());
                        ((View) mView).onRefresh();
                        refresh();
                    } else if (baseResp.getMsg().equals("请查看是否是点位分类没有设置！")) {
                        ((View) mView).editPoint(baseResp.getMsg());
                    } else {
                        // Any other non-1 code only shows the server's message; nothing is
                        // refreshed.
                        mView.showMsg(baseResp.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);
                }
            });
        }

        /**
         * Sends the same point, day, frequency and flag fields as insert, plus a code. ids is
         * optional.
         */
        public void relation(String testtaskid, String monitorpointid, String dayno, String frequencyno, String pointflag, String code, String ids, String count) {
            Map<String, String> param = new HashMap<>();
            param.put("code", code);
            // ids is left out of the request when it is null or empty; every other key is always
            // put, even with a null value.
            if (!TextUtils.isEmpty(ids)) {
                param.put("ids", ids);
            }
            param.put("monitorpointid", monitorpointid);
            param.put("testtaskid", testtaskid);
            param.put("dayno", dayno);
            param.put("frequencyno", frequencyno);
            param.put("pointflag", pointflag);
            param.put("count", count);
            mAccountApi.tagRelation(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // Result handling matches insert: code 1 refreshes, the specific message
                    // triggers editPoint, and anything else is just shown.
                    if (baseResp.getCode() == 1) {
                        mView.showMsg("关联标签创建成功");
                        EventBus.getDefault().post(new LabelEvent());//标签创建成功后刷新数据
                        ((View) mView).onRefresh();
                        refresh();
                    } else if (baseResp.getMsg().equals("请查看是否是点位分类没有设置！")) {
                        ((View) mView).editPoint(baseResp.getMsg());
                    } else {
                        mView.showMsg(baseResp.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);
                }
            });
        }

        /**
         * Loads the point's detail by edit.getId() and turns each test item into an itemsBean
         * holding only name and code. For example, two items give a two-element selectList passed
         * to toEditPoint. If data is null or the item list is empty, nothing happens: no
         * navigation and no message.
         */
        public void pointDetail(TaskListResp.DataBean dataBean, PointListResp.DataBean edit) {
            Map<String, String> param = new HashMap<>();
            param.put("id", edit.getId());
            mAccountApi.pointDetail(param).subscribe(new ResponeObserver<PointDetailResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(PointDetailResp pointDetailResp) {
                    if (pointDetailResp.getData() != null) {
                        List<PointDetailResp.DataBean.TestTaskItemListBean> testTaskItemList = pointDetailResp.getData().getTestTaskItemList();
                        if (null != testTaskItemList && testTaskItemList.size() > 0) {
                            List<itemsBean> selectList = new ArrayList<>();
                            for (int i = 0; i < testTaskItemList.size(); i++) {
                                itemsBean mItemsBean = new itemsBean();
                                mItemsBean.setName(testTaskItemList.get(i).getTestitemname());
                                mItemsBean.setCode(testTaskItemList.get(i).getTestitemcode());
                                selectList.add(mItemsBean);
                            }
                            Navigator.getInstance().toEditPoint(dataBean, selectList, edit);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);
                }
            });
        }

        /**
         * Success is ignored; only a failure message reaches the user.
         */
        public void insertTestVal(String id, String value) {
            Map<String, String> param = new HashMap<>();
            param.put("id", id);
            param.put("value", value);
            mAccountApi.tagInsertTestVal(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);

                }
            });
        }

        //生成标签的编辑
        public void tagEdit(String id, String ids, String frequencyno, String pointflag) {
            // The callback captures frequencyno and pointflag so that on success it can pass the
            // same values to editLabel. A LabelEvent is posted first and the list is reloaded
            // afterwards.
            Map<String, String> param = new HashMap<>();
            param.put("id", id);
            param.put("ids", ids);
            param.put("frequencyno", frequencyno);
            param.put("pointflag", pointflag);
            mAccountApi.tagEdit(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    if (baseResp != null) {
                        mView.showMsg("编辑标签成功");
                        EventBus.getDefault().post(new LabelEvent());
                        ((View) mView).editLabel(frequencyno, pointflag);
                        refresh();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);
                }
            });

        }
    }
}
