/*
 * Maps "/statistical/statistical", the only "statistical" route, to StatisticalActivity with
 * priority -1 and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.main.samplHead.statistical.StatisticalActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$statistical implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/statistical/statistical", RouteMeta.build(RouteType.ACTIVITY, StatisticalActivity.class, "/statistical/statistical", "statistical", null, -1, 111));
  }
}
