/*
 * Loads the six "taskdetail" routes into the route table when that group is first needed. They
 * cover adding a point, cancellations, choosing a company, selecting items, previewing a document
 * and sign-exit. Every entry is an activity route with priority -1 and extra 111, keyed by its
 * full path.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.addpoint.AddPointActivity;
import cn.evbetro.app.modules.taskdetail.cancellations.CancellationsActivity;
import cn.evbetro.app.modules.taskdetail.data_attachments.PreviewDocumentActivity;
import cn.evbetro.app.modules.taskdetail.firm_info.chooseCompany.ChooseCompanyActivity;
import cn.evbetro.app.modules.taskdetail.items.SelectItemsActivity;
import cn.evbetro.app.modules.taskdetail.signexit.SignexitActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$taskdetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/taskdetail/addpoint", RouteMeta.build(RouteType.ACTIVITY, AddPointActivity.class, "/taskdetail/addpoint", "taskdetail", null, -1, 111));
    atlas.put("/taskdetail/cancellations", RouteMeta.build(RouteType.ACTIVITY, CancellationsActivity.class, "/taskdetail/cancellations", "taskdetail", null, -1, 111));
    // The target ChooseCompanyActivity lives in a firm_info package, yet it is routed through the
    // "taskdetail" group because the group follows the path's first segment.
    atlas.put("/taskdetail/choosecompany", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanyActivity.class, "/taskdetail/choosecompany", "taskdetail", null, -1, 111));
    atlas.put("/taskdetail/items", RouteMeta.build(RouteType.ACTIVITY, SelectItemsActivity.class, "/taskdetail/items", "taskdetail", null, -1, 111));
    // PreviewDocumentActivity comes from the data_attachments package and is likewise listed here
    // under "/taskdetail/previewdocument".
    atlas.put("/taskdetail/previewdocument", RouteMeta.build(RouteType.ACTIVITY, PreviewDocumentActivity.class, "/taskdetail/previewdocument", "taskdetail", null, -1, 111));
    // Entries are added in path order, but the order has no effect, since lookups go by key.
    atlas.put("/taskdetail/signexit", RouteMeta.build(RouteType.ACTIVITY, SignexitActivity.class, "/taskdetail/signexit", "taskdetail", null, -1, 111));
  }
}
