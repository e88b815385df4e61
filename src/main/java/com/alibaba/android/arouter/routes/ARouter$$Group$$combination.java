package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationLabelActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.CombinationNameActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.combinationLabel.PortfolioActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers three activity routes under "combination": one label screen and two editing screens,
 * for a name and a portfolio. Each map key repeats the path passed to RouteMeta.build, and all
 * three carry priority -1 and extra 111.
 */
public class ARouter$$Group$$combination implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/combination/combinationlabel", RouteMeta.build(RouteType.ACTIVITY, CombinationLabelActivity.class, "/combination/combinationlabel", "combination", null, -1, 111));
    atlas.put("/combination/editname", RouteMeta.build(RouteType.ACTIVITY, CombinationNameActivity.class, "/combination/editname", "combination", null, -1, 111));
    // atlas is a plain Map, so a second put with an existing path would replace the earlier entry
    // instead of adding a route.
    atlas.put("/combination/editportfolio", RouteMeta.build(RouteType.ACTIVITY, PortfolioActivity.class, "/combination/editportfolio", "combination", null, -1, 111));
  }
}
