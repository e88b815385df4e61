/*
 * Runs group insert and rename through the model and reacts to the outcome. On success it posts a
 * BaseEvent carrying the server's message and then closes the view. CombinationLabelActivity
 * receives that event, shows the message and reloads its list. setCombinationNameModel must be
 * called before either operation, since both call straight into mModel.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.modules.base.ResponeObserver;

import io.reactivex.annotations.NonNull;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class CombinationNamePresenter extends CombinationNameContract.Presenter {

    @NonNull
    private CombinationNameContract.Model mModel;

    public void setCombinationNameModel(@NonNull CombinationNameContract.Model model) {

        mModel = model;
    }



    @Override public void onAttached() {

    }
    @Override
    void groupInsert(String groupname,String testitemcodes){
        // Subscribing starts the request; ResponeObserver receives this presenter and the view and
        // routes the result to onSucceed or onFailed.
        mModel.groupInsert(groupname,testitemcodes).subscribe(new ResponeObserver<BaseResp>(this,mView) {
            @Override public void onStar() {

            }

            // The event is posted before finish so the list screen has the message and reload
            // queued as this screen closes.
            @Override public void onSucceed(BaseResp baseResp) throws ParseException {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setMsg(baseResp.getMsg());
                EventBus.getDefault().post(baseEvent);
                mView.finish();

            }

            // Failure does nothing here, so the screen stays open with the typed name for another
            // try.
            @Override public void onFailed(String msg) {

            }
        });

    }
    @Override
    void groupupDate( String groupname,String id){
        // Same flow as groupInsert, but it sends the rename request for an existing group id.
        mModel.groupupDate(groupname,id).subscribe(new ResponeObserver<BaseResp>(this,mView) {
            @Override public void onStar() {

            }

            @Override public void onSucceed(BaseResp baseResp) throws ParseException {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setMsg(baseResp.getMsg());
                EventBus.getDefault().post(baseEvent);
                mView.finish();

            }

            @Override public void onFailed(String msg) {

            }
        });
    }

}
