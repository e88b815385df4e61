/*
 * Fills the largest group, "modules", with seven activity routes covering account, printing,
 * login, role selection, the main screen and task details. Five of them use extra 111. The account
 * and login routes use -2147483648 instead, which is Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.account.StoreActivity;
import cn.evbetro.app.modules.bluetooth_printer.BluetoothActivity;
import cn.evbetro.app.modules.bluetooth_printer.PrinterActivity;
import cn.evbetro.app.modules.login.LoginActivity;
import cn.evbetro.app.modules.login.SelectRoleActivity;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.taskdetail.TaskDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$modules implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/modules/account" leads to StoreActivity. The extra value here is Integer.MIN_VALUE
    // rather than 111, so any code that reads the route's extra will see a different value for
    // this screen.
    atlas.put("/modules/account", RouteMeta.build(RouteType.ACTIVITY, StoreActivity.class, "/modules/account", "modules", null, -1, -2147483648));
    atlas.put("/modules/bluetooth", RouteMeta.build(RouteType.ACTIVITY, BluetoothActivity.class, "/modules/bluetooth", "modules", null, -1, 111));
    // Login shares the Integer.MIN_VALUE extra with the account route. Code that tests for 111
    // will therefore treat these two routes differently from the rest of the group.
    atlas.put("/modules/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/modules/login", "modules", null, -1, -2147483648));
    // MainActivity is reached through "/modules/main". It keeps extra 111, like the printer,
    // bluetooth, role and task detail routes.
    atlas.put("/modules/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/modules/main", "modules", null, -1, 111));
    atlas.put("/modules/printer", RouteMeta.build(RouteType.ACTIVITY, PrinterActivity.class, "/modules/printer", "modules", null, -1, 111));
    atlas.put("/modules/selectrole", RouteMeta.build(RouteType.ACTIVITY, SelectRoleActivity.class, "/modules/selectrole", "modules", null, -1, 111));
    atlas.put("/modules/taskdetail", RouteMeta.build(RouteType.ACTIVITY, TaskDetailActivity.class, "/modules/taskdetail", "modules", null, -1, 111));
  }
}
