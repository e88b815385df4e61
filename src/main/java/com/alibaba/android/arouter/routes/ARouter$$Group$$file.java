/*
 * Maps "/file/desc" to FileDescActivity as the single route of the "file" group, with priority -1
 * and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.file_desc.FileDescActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$file implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/file/desc", RouteMeta.build(RouteType.ACTIVITY, FileDescActivity.class, "/file/desc", "file", null, -1, 111));
  }
}
