/*
 * Maps "/driver/trip", the only route in the "driver" group, to TripActivity with priority -1 and
 * extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.main.driver.trip.TripActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$driver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/driver/trip", RouteMeta.build(RouteType.ACTIVITY, TripActivity.class, "/driver/trip", "driver", null, -1, 111));
  }
}
