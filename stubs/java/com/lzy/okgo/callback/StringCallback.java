// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.callback;

import okhttp3.Response;

/** The reply body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
