/*
 * MVP contract for the add-point screen. The View gets a callback when class types are loaded. The
 * Model returns RxJava observables for add, edit and class-list requests, each keyed by a string
 * map. The Presenter turns form values into those requests.
 */
package cn.evbetro.app.modules.taskdetail.addpoint;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.SampleClassListResp;

import com.renronex.commonlib.base.BaseModel;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface AddPointContract {

    interface View extends BaseView {
        /**
         * Called by the presenter only after the class types are stored.
         */
        void typeSucceed();
    }

    interface Model extends BaseModel {
        /**
         * 采样点添加
         */
        Observable<BaseResp> pointAdd(Map<String, String> map);

        /**
         * 采样点编辑
         */
        Observable<BaseResp> pointEdit(Map<String, String> map);

        /**
         * 采样类型分类接口
         */
        Observable<SampleClassListResp> sampleClassList(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Package-private, so only callers in this package, such as the activity, can invoke it.
         */
        abstract void pointAdd(String pointName, String classcode, String classname, String taskId, String monitorfactordescription, String codes, String remark);

        abstract void pointEdit(String pointName,String classcode,String classname, String pointId, String monitorfactordescription, String codes, String remark);

        abstract void sampleClassList();
    }
}
