/*
 * Registers "/editsample/editsample" as the only route of the "editsample" group, targeting
 * EditSampleActivity with the shared priority -1 and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.editsample.EditSampleActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$editsample implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/editsample/editsample", RouteMeta.build(RouteType.ACTIVITY, EditSampleActivity.class, "/editsample/editsample", "editsample", null, -1, 111));
  }
}
