/*
 * Adds the one "edit" group route, which sends "/edit/info" to EditInfoActivity with priority -1
 * and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.firm_info.edit_info.EditInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$edit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/edit/info", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/edit/info", "edit", null, -1, 111));
  }
}
