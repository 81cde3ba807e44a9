// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: the parameters go as the query string, after any query the URL already has. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) urlBuilder.addQueryParameter(e.getKey(), value);
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
