// Stand-in for okhttputils 1.x (com.lzy.okhttputils.model.HttpParams): query parameters, here the
// common ones that OkHttpUtils adds to every request.
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
}
