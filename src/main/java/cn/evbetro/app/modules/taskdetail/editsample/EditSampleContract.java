/*
 * Defines what the edit-sample screen and its presenter add beyond the shared refreshable-list
 * contract. It also gives the presenter the call that saves one test value.
 */
package cn.evbetro.app.modules.taskdetail.editsample;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.AccountApi;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.base.ResponeObserver;

import java.util.HashMap;
import java.util.Map;

public interface EditSampleContract {
    interface View extends RefreshListContract.View{

        void onRefresh();
    }

    abstract class Presenter extends RefreshListContract.Presenter {
        protected AccountApi mAccountApi;

        {
            // Each presenter instance gets its own AccountApiImpl, which the subclass also uses
            // for loading the list.
            mAccountApi=new AccountApiImpl();
        }


        public void insertTestVal(String id, String value) {

            Map<String, String> req = new HashMap<>();
            req.put("id", id);
            req.put("value", value);
            // Sends the item id and value as a two-field map; the list is not reloaded afterward.
            mAccountApi.tagInsertTestVal(req)
                    .subscribe(new ResponeObserver<BaseResp>(this,mView) {

                        @Override
                        public void onStar() {

                        }

                        @Override
                        public void onSucceed(BaseResp baseResp) {
                            // Success is reported to the user only when the response code is 1.
                            // Any other code shows nothing.
                            if (baseResp.getCode()==1){
                                mView.showMsg(baseResp.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            mView.showMsg(message);
                        }
                    });

        }
    }
}
