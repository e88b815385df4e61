/*
 * Route interceptor that lets a navigation through unless its postcard extra marks the page as
 * needing login and no account is signed in; in that case the route is stopped and the login page
 * is opened instead.
 */
package cn.evbetro.app;

import android.content.Context;

import cn.evbetro.app.modules.account.AccountManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 跳转类的拦截器
 * 用于跳转页面的逻辑判断，如是否已经登录
 */
@Interceptor(priority = 7) //优先级，数字越小，越先执行，同时执行多个拦截器的时候，会按照这个优先级执行
public class ArouterInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (postcard.getExtra() == 111) { // 需要登入的页面目前全是固定的extra ： 111
            if (AccountManager.getInstance().getCurrentUser() == null){
                callback.onInterrupt(null); // 中断路由流程
                Navigator.getInstance().toLogin(); // 跳转登录界面
            } else {
                // Every branch calls the callback exactly once, because ARouter holds the
                // navigation until onContinue or onInterrupt is called.
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

}
