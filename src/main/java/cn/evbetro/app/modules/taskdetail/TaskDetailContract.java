/*
 * Defines the shared point actions of the task detail screen and the view callback they need. Each
 * action builds a string map, calls the matching AccountApi method and subscribes a
 * ResponeObserver bound to the presenter and mView. Copying a point and setting its location
 * reload the list through refresh(). Deleting a point asks the view to drop one row. Loading a
 * point's detail opens the edit screen, and updating the task location shows a toast and posts a
 * BaseEvent. Failures are passed to mView.showMsg.
 */
package cn.evbetro.app.modules.taskdetail;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.PointDetailResp;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.util.LocationUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public interface TaskDetailContract {
    abstract class Presenter extends RefreshListContract.Presenter {
        /**
         * Each presenter instance creates its own AccountApiImpl, and subclasses issue their list
         * requests through this same field.
         */
        protected AccountApi mAccountApi = new AccountApiImpl();

        /**
         * The three arguments are sent unchanged as strings. Only a non-null response triggers
         * refresh(), which reloads the list so any copied points appear.
         */
        public void pointCopy(String id, String pointtotal, String ifcopysample) {
            Map<String, String> req = new HashMap<>();
            req.put("id", id);
            req.put("pointtotal", pointtotal);
            req.put("ifcopysample", ifcopysample);
            mAccountApi.pointCopy(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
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
                public void onFailed(String message) {
                    if (mView != null) {
                        mView.showMsg(message);
                    }
                }
            });
        }

        public void delPoint(String id,int position) {
            Map<String, String> req = new HashMap<>();
            req.put("id", id);

            mAccountApi.pointDel(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {
                }


                @Override
                public void onSucceed(BaseResp baseResp) {
                    // View here is TaskDetailContract.View, not the Android view class. Its
                    // onItemDelete removes the row at the given position locally instead of
                    // reloading the whole list.
                    if (mView != null && mView instanceof View) {
                        ((View) mView).onItemDelete(position);
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (mView != null) {
                        mView.showMsg(message);
                    }
                }
            });
        }

        /**
         * The position sent is the current static LocationUtils.latitude and longitude, read at
         * call time and turned into strings by concatenation with an empty string.
         */
        public void pointLocation(String id) {
            Map<String, String> req = new HashMap<>();
            req.put("id", id);
            req.put("latitude", LocationUtils.latitude + "");
            req.put("longitude", LocationUtils.longitude + "");

            mAccountApi.pointLocation(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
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
                public void onFailed(String message) {
                    if (mView != null) {
                        mView.showMsg(message);
                    }
                }
            });
        }


        /**
         * Only editBean's id goes into the request. dataBean is passed unchanged to the navigator
         * together with the point and its test items.
         */
        public void pointDetail(TaskListResp.DataBean dataBean, PointListResp.DataBean editBean) {
            Map<String, String> req = new HashMap<>();
            req.put("id", editBean.getId());
            mAccountApi.pointDetail(req).subscribe(new ResponeObserver<PointDetailResp>(this, mView) {
                @Override
                public void onStar() {
                }

                @Override
                public void onSucceed(PointDetailResp pointDetailResp) {
                    if (pointDetailResp.getData() != null) {
                        List<PointDetailResp.DataBean.TestTaskItemListBean> testTaskItemList = pointDetailResp.getData().getTestTaskItemList();
                        // Navigation happens only when the detail holds at least one test item.
                        // With null data or an empty list, nothing happens and no message is
                        // shown.
                        if (testTaskItemList != null && testTaskItemList.size() > 0) {
                            List<itemsBean> selectList = new ArrayList<>();
                            // Copies the name and code of each test item into an itemsBean,
                            // keeping the server's order, to serve as the preselected list on the
                            // edit screen.
                            for (int i = 0; i < testTaskItemList.size(); i++) {
                                itemsBean item = new itemsBean();
                                item.setName(testTaskItemList.get(i).getTestitemname());
                                item.setCode(testTaskItemList.get(i).getTestitemcode());
                                selectList.add(item);
                            }
                            Navigator.getInstance().toEditPoint(dataBean, selectList, editBean);
                        }
                    }


                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }



        /**
         * The task id is sent under the key testtaskId together with the current static
         * LocationUtils coordinates.
         */
        public void updateLocation(String testtaskId) {
            Map<String, String> req = new HashMap<>();
            req.put("testtaskId", testtaskId);
            req.put("latitude", LocationUtils.latitude + "");
            req.put("longitude", LocationUtils.longitude + "");

            mAccountApi.updateLocation(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {
                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // The server's message is toasted on every successful call. Only code 1 posts
                    // a new BaseEvent on the default EventBus, so subscribers elsewhere can react
                    // to the changed location.
                    ToastUtils.showShort(baseResp.getMsg());
                    if(baseResp.getCode()==1){
                        EventBus.getDefault().post(new BaseEvent());
                    }

                }

                @Override
                public void onFailed(String message) {
                    if (mView != null) {
                        mView.showMsg(message);
                    }
                }
            });
        }

    }

    /**
     * Adds a single-row removal callback to the refresh-list view, used by delPoint with the
     * adapter position it receives.
     */
    interface View extends RefreshListContract.View {
        void onItemDelete(int position);
    }
}
