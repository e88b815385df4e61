/*
 * Registers the app's one navigation interceptor, ArouterInterceptor, with the router.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.ArouterInterceptor;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key 7 is the interceptor's priority. Another interceptor may not reuse this number.
    interceptors.put(7, ArouterInterceptor.class);
  }
}
