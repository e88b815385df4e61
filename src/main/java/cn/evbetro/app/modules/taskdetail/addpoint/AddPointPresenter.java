/*
 * Turns the add-point form into API requests. It validates input and shows a toast and stops at
 * the first failure, then builds a string map from the form values and the current LocationUtils
 * coordinates, and subscribes to the model's observable. A successful add or edit posts a
 * PointEvent and finishes the view, and a failure shows the returned message. sampleClassList
 * flattens the grouped class list into TypeBeans, stores them in TypeManager and notifies the
 * view. A model must be set through setAddPointModel before any request.
 */
package cn.evbetro.app.modules.taskdetail.addpoint;

import android.text.TextUtils;
import android.util.Log;

import cn.evbetro.app.api.BaseResp;
import cn.evbetro.app.api.account.resp.SampleClassListResp;
import cn.evbetro.app.event.PointEvent;
import cn.evbetro.app.modules.account.TypeManager;
import cn.evbetro.app.modules.base.ResponeObserver;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;
import cn.evbetro.app.util.LocationUtils;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddPointPresenter extends AddPointContract.Presenter {

    @NonNull
    private AddPointContract.Model mModel;

    public void setAddPointModel(@NonNull AddPointContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void onAttached() {

    }

    /**
     * 增加采样点
     */
    @Override
    void pointAdd(String pointName, String classcode,String classname, String taskId, String monitorfactordescription, String codes, String remark) {
        if (TextUtils.isEmpty(pointName)) {
            ToastUtils.showShort("请输入点位名称");
            return;
        }
        // A class is optional on add. An empty name clears both fields, so a code is never sent
        // without its name.
        if (TextUtils.isEmpty(classname)) {
            classname = "";
            classcode = "";
        }
        // Rejects only when both strings are empty. The activity builds both from the same list,
        // so they are normally empty or set together.
        if (TextUtils.isEmpty(monitorfactordescription)&&TextUtils.isEmpty(codes)) {
            ToastUtils.showShort("请选择检测因子");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pointname", pointName);
        map.put("testtaskId", taskId);
        map.put("monitorfactordescription", monitorfactordescription);
        map.put("codes", codes);
        map.put("classcode",classcode);
        map.put("classname",classname);
        map.put("remark", remark);
        // Coordinates are concatenated with "" so they go into the map as text.
        map.put("latitude", LocationUtils.latitude+"");
        map.put("longitude", LocationUtils.longitude+"");
        mModel.pointAdd(map)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        // The PointEvent is posted before the view finishes.
                        EventBus.getDefault().post(
                                new PointEvent()
                        );
                        mView.finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.showMsg(msg);
                    }
                });
    }

    @Override
    void pointEdit(String pointName,String classcode,String classname, String pointId, String monitorfactordescription, String codes, String remark) {
        if (TextUtils.isEmpty(pointName)) {
            ToastUtils.showShort("请输入点位名称");

            return;
        }

        // Unlike add, edit requires a class.
        if (TextUtils.isEmpty(classname)) {
            ToastUtils.showShort("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(monitorfactordescription)&&TextUtils.isEmpty(codes)) {
            ToastUtils.showShort("请选择检测因子");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pointname", pointName);
        // Edit addresses the point by its id and sends no task id.
        map.put("id", pointId);
        map.put("monitorfactordescription", monitorfactordescription);
        map.put("codes", codes);
        map.put("remark", remark);
        map.put("classcode",classcode);
        map.put("classname",classname);
        map.put("latitude", LocationUtils.latitude+"");
        map.put("longitude", LocationUtils.longitude+"");
        mModel.pointEdit(map)
                .subscribe(new ResponeObserver<BaseResp>(this, mView) {
                    @Override
                    public void onStar() {

                    }

                    @Override
                    public void onSucceed(BaseResp baseResp) {
                        EventBus.getDefault().post(
                                new PointEvent()
                        );
                        mView.finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.showMsg(msg);
                    }
                });
    }

    @Override
    void sampleClassList() {
        // The request carries no parameters.
        Map<String, String> map = new HashMap<>();
        mModel.sampleClassList(map)
                .subscribe(new ResponeObserver<SampleClassListResp>(this, mView) {
                    @Override
                    public void onStar() {
                    }

                    @Override
                    public void onSucceed(SampleClassListResp sampleClassListResp) {
                        if (sampleClassListResp != null) {
                            List<SampleClassListResp.DataBean> data = sampleClassListResp.getData();

                            // An empty result returns before deleteAll, so previously stored types
                            // are kept.
                            if (data == null || data.size() <= 0) {
                                return;
                            }
                            // Old types are cleared first, so repeated loads do not duplicate
                            // entries.
                            TypeManager.getInstance()
                                    .deleteAll();

                            List<TypeBean> typeData = new ArrayList<>();
                            // Groups are flattened in order. For example, two groups with 2 and 3
                            // classes yield 5 TypeBeans.
                            for (SampleClassListResp.DataBean group : data) {
                                List<SampleClassListResp.DataBean.ListBean> list = group.getList();
                                for (SampleClassListResp.DataBean.ListBean listBean : list) {
                                    typeData.add(new TypeBean(listBean.getClassname(),listBean.getClasscode()));
                                }
                            }
                            Log.i("--ALLService--", "onSucceed: "+typeData);
                            TypeManager.getInstance().addType(typeData);
                            // The view is notified only after TypeManager holds the new list.
                            mView.typeSucceed();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.showMsg(msg);
                    }
                });
    }
}
