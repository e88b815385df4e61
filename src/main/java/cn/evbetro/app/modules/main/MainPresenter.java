package cn.evbetro.app.modules.main;

import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.IndexParams;
import cn.evbetro.app.modules.base.ResponeObserver;

import com.blankj.utilcode.util.SPUtils;
import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.BaseView;

import java.util.HashMap;

/**
 * Loads the server switches (index/params) and keeps each one in SPUtils under its field name,
 * where the screens read them (SignInOut_NeedPhoto, Device_GetNoRemark, PrintSampleCode, ...).
 */
public class MainPresenter extends BasePresenter<BaseView> {

    @Override
    public void onAttached() {

    }

    public void indexParams() {
        // No view is passed, so the fetch runs without a loading dialog.
        new AccountApiImpl().indexParams(new HashMap<String, String>()).subscribe(new ResponeObserver<IndexParams>(this, null) {
            @Override
            public void onStar() {

            }

            @Override
            public void onSucceed(IndexParams indexParams) {
                IndexParams.DataBean data = indexParams.getData();
                if (data != null) {
                    SPUtils.getInstance().put("IF_SampleClass", data.getIF_SampleClass());
                    SPUtils.getInstance().put("PrintSampleCode", data.getPrintSampleCode());
                    SPUtils.getInstance().put("SignInOut_NeedPhoto", data.getSignInOut_NeedPhoto());
                    SPUtils.getInstance().put("Device_GetNoRemark", data.getDevice_GetNoRemark());
                    SPUtils.getInstance().put("APP_GPS_TIME", data.getAPP_GPS_TIME());
                    SPUtils.getInstance().put("MAP_CENTER", data.getMAP_CENTER());
                    SPUtils.getInstance().put("APP_GPS", data.getAPP_GPS());
                }
            }

            @Override
            public void onFailed(String msg) {
                // The previously stored switches stay in use.
            }
        });
    }
}
