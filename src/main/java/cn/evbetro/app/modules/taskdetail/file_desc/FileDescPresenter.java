/*
 * Sends the evidence upload, task-status change, evidence-type, remark and check-count requests
 * through the model and routes each answer to the view, toasts and the EventBus. Each method
 * subscribes a ResponeObserver bound to this presenter and mView. onSucceed ignores a null body,
 * onFailed shows the message, and onStar does nothing. mModel must be set through setFileDescModel
 * before any request method runs, because each one calls it directly. Successful evidence and
 * remark saves post a BaseEvent for bus subscribers and then close the view.
 */
package cn.evbetro.app.modules.taskdetail.file_desc;

import android.text.TextUtils;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.EvidenceTypeResp;
import cn.evbetro.app.api.account.resp.getCheckCountResp;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.event.FileDescEvent;
import cn.evbetro.app.event.TaskOrderEvent;
import cn.evbetro.app.modules.base.ResponeObserver;
import cn.evbetro.app.util.StringUtil;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FileDescPresenter extends FileDescContract.Presenter {
    @NonNull
    private FileDescContract.Model mModel;

    /**
     * Injects the model that every request method calls; until it is set, the first request throws
     * on the null field.
     */
    public void setFileDescModel(@NonNull FileDescContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {

    }

    @Override
    void evidenceInsert(final File file, String monitorpointid, String evidencetype, String remark, String mediaOptions) {
        // TextUtils.isEmpty treats null as empty, so a missing evidence type stops here with a
        // prompt and no request is sent.
        if (TextUtils.isEmpty(evidencetype)) {
            mView.showMsg("请选择操作类型");
        } else
            mModel.evidenceInsert(file, monitorpointid, evidencetype, remark, mediaOptions).subscribe(new ResponeObserver<BaseResp>(this, mView) {
                @Override
                public void onStar() {

                }

                @Override
                public void onSucceed(BaseResp data) {
                    // A null body means nothing happens: no event, no finish and no toast.
                    if (data != null) {
                        // The event is posted before the view finishes, and the toast shows the
                        // server's message last.
                        EventBus.getDefault().post(new BaseEvent());
                        mView.finish();
                        ToastUtils.showShort(data.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mView.showMsg(msg);
                }
            });

    }

    @Override
    public void taskCycle(final File file, String testtaskid, final String statusCode, String remark, final String mediaOptions) {
        // statusCode and mediaOptions are final because the success callback reads them after the
        // request returns.
        mModel.taskCycle(file, testtaskid, statusCode, remark, mediaOptions).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp data) {
                if (data != null) {
                    // Every successful status change posts a TaskOrderEvent first, whichever
                    // branch runs next.
                    EventBus.getDefault().post(new TaskOrderEvent());
                    // The screen can close only for status 3110 or 3120, and only when
                    // mediaOptions is non-empty. In that case the mapped status travels in a
                    // FileDescEvent and the view finishes. Any other code, or empty mediaOptions,
                    // keeps the view open and shows the mapped status in it. For example, "3120"
                    // with mediaOptions "" goes to setStatus.
                    if ("3110".equals(statusCode) || "3120".equals(statusCode)) {
                        if(!mediaOptions.equals("")){
                            FileDescEvent event = new FileDescEvent();
                            event.setStatusCode(StringUtil.getStatus(statusCode));
                            EventBus.getDefault().post(event);
                            mView.finish();
                        }else {
                            mView.setStatus(StringUtil.getStatus(statusCode));
                        }
                    }else {
                        mView.setStatus(StringUtil.getStatus(statusCode));
                    }
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    void evidenceType() {
        mModel.evidenceType().subscribe(new ResponeObserver<EvidenceTypeResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(EvidenceTypeResp data) {
                // Both the response and its list must be non-null before the view's type list is
                // replaced.
                if (data != null && data.getData() != null) {
                    mView.setData(data.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    void setRemark(String id, final String remark) {
        mModel.setRemark(id, remark).subscribe(new ResponeObserver<BaseResp>(this, mView) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(BaseResp data) {
                // This follows the same order as an evidence upload: bus event, then finish, then
                // the server message as a toast.
                if (data != null) {
                    EventBus.getDefault().post(new BaseEvent());
                    mView.finish();
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void getCheckCount(String testTaskId, final String checktype) {
        mModel.getCheckCount(testTaskId, checktype).subscribe(new ResponeObserver<getCheckCountResp>(this, mView) {

            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(getCheckCountResp data) {
                // A null body or data is ignored. checktype is passed back so the view can tell
                // which count this answers.
                if (data != null && data.getData() != null) {
                    mView.setCheckcount(data.getData().getCheckcount(), checktype);
                }

            }

            @Override
            public void onFailed(String msg) {
                mView.showMsg(msg);
            }
        });
    }
}
