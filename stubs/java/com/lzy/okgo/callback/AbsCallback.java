// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a request. Order on the main thread: onBefore, then onSuccess or onError, then onAfter.
 * convertSuccess turns the reply into T; it runs on the network thread, before onSuccess.
 */
public abstract class AbsCallback<T> {

    /** Before the call is made (on the main thread). */
    public void onBefore(BaseRequest request) {
    }

    /** Reads the successful (2xx) reply into T; runs off the main thread. An exception goes to onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** The converted reply (on the main thread). */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Network failure, non-2xx reply (response set) or convert failure (on the main thread). */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last, after onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
