/*
 * Adds the commonlib module's only route group, "photo", to the router's group index, pointing to
 * ARouter$$Group$$photo.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$commonlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("photo", ARouter$$Group$$photo.class);
  }
}
