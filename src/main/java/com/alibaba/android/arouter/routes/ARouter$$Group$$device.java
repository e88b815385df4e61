/*
 * Loads the two "device" group routes into the route table, one to the device details screen and
 * one to the device settings screen.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.main.device.details.DeviceDetailsActivity;
import cn.evbetro.app.modules.main.device.setting.DeviceSettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device/details", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailsActivity.class, "/device/details", "device", null, -1, 111));
    // Both device entries use the same priority -1 and extra 111, so neither route is set apart by
    // these values.
    atlas.put("/device/setting", RouteMeta.build(RouteType.ACTIVITY, DeviceSettingActivity.class, "/device/setting", "device", null, -1, 111));
  }
}
