/*
 * Lists the app's route group names and the IRouteGroup class for each name. The router reads this
 * index first and loads a group's routes only when a path in that group is navigated to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first segment of the paths in its group class, since that segment is
    // used to choose which class to load.
    routes.put("assign", ARouter$$Group$$assign.class);
    routes.put("chooseclass", ARouter$$Group$$chooseclass.class);
    routes.put("combination", ARouter$$Group$$combination.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("driver", ARouter$$Group$$driver.class);
    routes.put("edit", ARouter$$Group$$edit.class);
    routes.put("editsample", ARouter$$Group$$editsample.class);
    routes.put("file", ARouter$$Group$$file.class);
    routes.put("firm", ARouter$$Group$$firm.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("modules", ARouter$$Group$$modules.class);
    routes.put("point", ARouter$$Group$$point.class);
    routes.put("statistical", ARouter$$Group$$statistical.class);
    routes.put("taskdetail", ARouter$$Group$$taskdetail.class);
    // The group key here is "teamLeader", matching the mixed-case key used inside
    // ARouter$$Group$$teamLeader.
    routes.put("teamLeader", ARouter$$Group$$teamLeader.class);
  }
}
