/*
 * Adds the single route of the "chooseclass" group, so that a navigation to
 * "/chooseclass/chooseclass" starts ChooseClassActivity.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.chooseclass.ChooseClassActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$chooseclass implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path's first segment equals the group name "chooseclass", which is the key under which
    // the app root index lists this class.
    atlas.put("/chooseclass/chooseclass", RouteMeta.build(RouteType.ACTIVITY, ChooseClassActivity.class, "/chooseclass/chooseclass", "chooseclass", null, -1, 111));
  }
}
