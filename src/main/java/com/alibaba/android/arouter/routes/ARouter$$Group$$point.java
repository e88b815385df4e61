/*
 * Registers three "point" group routes into the route table: catalog, label and positioning-info
 * screens. All carry priority -1 and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.point_detail.PointDetailActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.catalog.CatalogActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.PositioningInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$point implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/point/catalog", RouteMeta.build(RouteType.ACTIVITY, CatalogActivity.class, "/point/catalog", "point", null, -1, 111));
    // The "/point/label" path opens PointDetailActivity, not a class with "label" in its name, so
    // renaming either side must keep this pairing.
    atlas.put("/point/label", RouteMeta.build(RouteType.ACTIVITY, PointDetailActivity.class, "/point/label", "point", null, -1, 111));
    atlas.put("/point/positioninginfo", RouteMeta.build(RouteType.ACTIVITY, PositioningInfoActivity.class, "/point/positioninginfo", "point", null, -1, 111));
  }
}
