/*
 * Fills the router's route table with the two activity routes of the "assign" group. Each is keyed
 * by its full path, so "/assign/details" and "/assign/edit" resolve to their screens.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.main.samplHead.details.AssignDetailsActivity;
import cn.evbetro.app.modules.main.samplHead.details.edit.AssignToActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$assign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build receives the route type, target activity, path, group, a null parameter map,
    // priority -1 and extra value 111. Both entries in this group use the same values.
    atlas.put("/assign/details", RouteMeta.build(RouteType.ACTIVITY, AssignDetailsActivity.class, "/assign/details", "assign", null, -1, 111));
    atlas.put("/assign/edit", RouteMeta.build(RouteType.ACTIVITY, AssignToActivity.class, "/assign/edit", "assign", null, -1, 111));
  }
}
