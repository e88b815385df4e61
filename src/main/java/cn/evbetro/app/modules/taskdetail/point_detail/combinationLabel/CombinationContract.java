/*
 * Gives the combination screen a base presenter with two server actions: batch-deleting groups and
 * quickly generating sample labels from a group. Both actions go through AccountApi with
 * ResponeObserver and, on success, call the view's onRefresh and then the inherited refresh().
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.event.LabelEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Contract for the combination label screen.
 */
public interface CombinationContract {

    interface View extends RefreshListContract.View {
        void onItemDelete(int position);

        /**
         * Called by the presenter after a batch delete or a successful fast sample, before the
         * presenter reloads its list.
         */
        void onRefresh();
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        protected AccountApi mAccountApi = new AccountApiImpl();

        /**
         * All IDs are sent in one string under "ids". Every successful response shows the server's
         * message and refreshes, whatever its code.
         */
        public void groupBatchDelete(String ids) {
            Map<String, String> param = new HashMap<>();
            param.put("ids", ids);
            mAccountApi.groupbatchDelete(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    mView.showMsg(baseResp.getMsg());
                    ((View) mView).onRefresh();
                    refresh();
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);

                }
            });
        }

        /**
         * The group id is sent as "itemsgroupid", and sampletype is always the fixed 4120.
         */
        public void fastSample(String id, String dayno, String frequencyno, String pointflag, String itemsgroupid, String count) {
            Map<String, String> param = new HashMap<>();
            param.put("monitorpointid", id);
            param.put("itemsgroupid", itemsgroupid);
            param.put("dayno", dayno);
            param.put("frequencyno", frequencyno);
            param.put("pointflag", pointflag);
            param.put("count", count);
            param.put("sampletype", "4120");//固定值4120
            mAccountApi.fastSample(param).subscribe(new ResponeObserver<BaseResp>(this, mView) {

                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // A code other than 1 produces no message and no refresh; only code 1 posts
                    // LabelEvent and reloads.
                    if (baseResp.getCode() == 1) {
                        mView.showMsg("生成标签成功");//标签创建成功后刷新数据
                        EventBus.getDefault().post(new LabelEvent());
                        ((View) mView).onRefresh();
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
