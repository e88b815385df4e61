/*
 * Registers the three "mine" group routes into the route table: password editing, feedback and
 * version screens. Each key is the full path, and every entry has priority -1 and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.main.mine.editpsd.EditPsdActivity;
import cn.evbetro.app.modules.main.mine.feedback.FeedBackActivity;
import cn.evbetro.app.modules.main.mine.version.VersionActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/editpsd", RouteMeta.build(RouteType.ACTIVITY, EditPsdActivity.class, "/mine/editpsd", "mine", null, -1, 111));
    atlas.put("/mine/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/mine/feedback", "mine", null, -1, 111));
    // The entries are independent, so removing one only affects navigation to that path.
    atlas.put("/mine/version", RouteMeta.build(RouteType.ACTIVITY, VersionActivity.class, "/mine/version", "mine", null, -1, 111));
  }
}
