/*
 * Puts the one "firm" group route into the table, so that "/firm/certificate" opens
 * CertificateActivity with priority -1 and extra 111.
 */
package com.alibaba.android.arouter.routes;

import cn.evbetro.app.modules.taskdetail.firm_info.certificate.CertificateActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$firm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/firm/certificate", RouteMeta.build(RouteType.ACTIVITY, CertificateActivity.class, "/firm/certificate", "firm", null, -1, 111));
  }
}
