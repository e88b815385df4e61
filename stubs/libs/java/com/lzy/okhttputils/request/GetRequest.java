// Stand-in for okhttputils 1.x (com.lzy.okhttputils.request.GetRequest): a GET of the URL.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(buildUrl()).tag(tag).get().build();
    }
}
