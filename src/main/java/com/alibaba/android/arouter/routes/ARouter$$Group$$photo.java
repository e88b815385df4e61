/*
 * Supplies the "photo" group's single route to PhotoViewPagerActivity from the commonlib package,
 * listed by the commonlib root index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renronex.commonlib.PhotoViewPagerActivity;

import java.util.Map;

public class ARouter$$Group$$photo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key "/photo/PhotoView" keeps its capitals, while the path stored in the RouteMeta is
    // lowercase. A lookup in this atlas must therefore use the mixed-case key.
    atlas.put("/photo/PhotoView", RouteMeta.build(RouteType.ACTIVITY, PhotoViewPagerActivity.class, "/photo/photoview", "photo", null, -1, -2147483648));
  }
}
