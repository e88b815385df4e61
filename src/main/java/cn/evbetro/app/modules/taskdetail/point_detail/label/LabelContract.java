/*
 * Adds a delete callback to the refreshable list view and gives the presenter four server actions
 * on tags: delete one, delete many, copy many or one, and print. Each action builds a string map
 * request, sends it through the account API, and handles the result with a ResponeObserver. A
 * single delete tells the view which row to drop. Batch delete, both copies and print call
 * refresh(), which a subclass such as LabelPresenter implements to reload the list. Failures show
 * the message.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.label;

import android.util.Log;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.Map;

public interface LabelContract {
    interface View extends RefreshListContract.View {
        void onItemDelete(int position);
    }

    /**
     * Abstract, so a subclass must supply the list-loading methods that refresh() relies on.
     */
    abstract class Presenter extends RefreshListContract.Presenter {
        private static final String TAG = "Presenter";
        protected AccountApi mAccountApi;

        public Presenter() {
            // Each presenter instance creates its own API object here, and subclasses reach it
            // through the protected field.
            mAccountApi = new AccountApiImpl();
        }

        /**
         * The position is captured and handed back on success, so the view can remove that one row
         * without reloading.
         */
        public void tagDel(String id, final int position) {
            Map<String, String> req = new HashMap<>();
            req.put("id", id);
            mAccountApi.tagDel(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // mView is typed as the base list view, so it is checked and cast before
                    // onItemDelete is called.
                    if (mView != null && mView instanceof LabelContract.View) {
                        ((LabelContract.View) mView).onItemDelete(position);
                    }
                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }

        /**
         * ids is sent as one string; the caller decides how the ids are joined.
         */
        public void tagBatchDel(String ids) {
            Map<String, String> req = new HashMap<>();
            req.put("ids", ids);
            mAccountApi.tagBatchDel(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // Reloads so that the rows removed on the server disappear.
                    refresh();
                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }

        /**
         * Each argument is sent under the key written beside it, and ids carries every selected
         * tag in one string.
         */
        public void tagBatchcopy(String dayno, String frequencyno, String pointflag, String sampletype, String relationsamplecode, String ids) {
            Map<String, String> req = new HashMap<>();
            req.put("dayno", dayno);
            req.put("frequencyno", frequencyno);
            req.put("pointflag", pointflag);
            req.put("sampletype", sampletype);
            req.put("relationsamplecode", relationsamplecode);
            req.put("ids", ids);
            Log.i(TAG, "tagBatchcopy: " + ids);
            mAccountApi.tagBatchcopy(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // The server's message is shown before the list reloads to include the new
                    // copies.
                    mView.showMsg(baseResp.getMsg());
                    refresh();
                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }

        /**
         * Same request as the batch copy, but it carries a single id under the key "id".
         */
        public void tagCopy(String dayno, String frequencyno, String pointflag, String sampletype, String relationsamplecode, String id) {
            Map<String, String> req = new HashMap<>();
            req.put("dayno", dayno);
            req.put("frequencyno", frequencyno);
            req.put("pointflag", pointflag);
            req.put("sampletype", sampletype);
            req.put("relationsamplecode", relationsamplecode);
            req.put("id", id);
            mAccountApi.tagCopy(req).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    mView.showMsg(baseResp.getMsg());
                    refresh();
                }

                @Override
                public void onFailed(String message) {
                    mView.showMsg(message);
                }
            });
        }
        public void tagSampleprint(String ids) {
            Map<String, String> req = new HashMap<>();
            req.put("ids", ids);
            // The observer gets null instead of mView as its view, unlike the other actions.
            mAccountApi.tagSampleprint(req).subscribe(new ResponeObserver<BaseResp>(this,null) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp baseResp) {
                    // Reloads after printing so that the print counts shown in the rows can
                    // update.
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
