/*
 * Defines the group item screen as a refreshable list view that can also drop a row by index, and
 * a presenter base that adds insert and delete calls for the group's test items. Both calls send
 * the group ID with their payload, then on success show the server message, post a BaseEvent on
 * the default EventBus and call refresh, which the subclass implements to reload page one.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public interface PortfolioContract {
    interface View extends RefreshListContract.View {

        public void onItemDelete(int itemIndex);
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        /**
         * Each presenter creates its own AccountApiImpl, which the subclass also uses for its list
         * request.
         */
        protected AccountApi mAccountApi = new AccountApiImpl();

        public void grouprefDelete(String ids, String itemsgroupid) {
            Map<String, String> req = new HashMap<>();
            req.put("ids", ids);
            // ids is a comma-joined ID list such as "3,7" for a bulk delete, or a single ID for
            // one row.
            req.put("itemsgroupid", itemsgroupid);
            mAccountApi.grouprefDelete(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {
                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    mView.showMsg(baseResp.getMsg());
                    // Posted so other EventBus subscribers can react to the change; the list then
                    // reloads through refresh.
                    EventBus.getDefault().post(new BaseEvent());
                    //刷新组合项目列表
                    refresh();
                }

                @Override
                public void onFailed(String message) {
                    // On failure only the message is shown, so the list and the checked rows stay
                    // as they were.
                    mView.showMsg(message);
                }
            });
        }

        public void grouprefInsert(String testitemcodes, String itemsgroupid) {
            Map<String, String> req = new HashMap<>();
            // testitemcodes is a comma-joined code list with no trailing comma, such as "C,D".
            req.put("testitemcodes", testitemcodes);
            req.put("itemsgroupid", itemsgroupid);
            mAccountApi.grouprefInsert(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    mView.showMsg(baseResp.getMsg());
                    EventBus.getDefault().post(new BaseEvent());
                    //刷新组合项目列表
                    refresh();
                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }
    }
}
