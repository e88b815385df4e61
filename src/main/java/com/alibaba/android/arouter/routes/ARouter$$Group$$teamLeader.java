/*
 * Registers the single "teamLeader" route to AddCarActivity, with priority -1 and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.main.team_leader.car.AddCarActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$teamLeader implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the root index use "teamLeader" with a capital L, while the RouteMeta stores the
    // lowercase path "/teamleader/car" and group "teamleader".
    atlas.put("/teamLeader/car", RouteMeta.build(RouteType.ACTIVITY, AddCarActivity.class, "/teamleader/car", "teamleader", null, -1, 111));
  }
}
