// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.request;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** What GET and POST share: URL, parameters, headers, and running the call through OkGo's client. */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    /** Raw maps as ParamsUtils.genParams gives them: every value goes as its text. */
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    this.params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()), isReplace);
                }
            }
        }
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    /** The OkHttp request: the builder already holds the headers; subclasses set URL and method. */
    protected abstract Request generateRequest(Request.Builder builder);

    /** Runs the call off the main thread; the callback's steps come on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(this);
        } else {
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(BaseRequest.this);
                }
            });
        }
        Call call;
        try {
            HttpHeaders all = new HttpHeaders();
            all.put(okGo.getCommonHeaders());
            all.put(headers);
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> e : all.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            call = okGo.getOkHttpClient().newCall(generateRequest(builder));
        } catch (final Exception e) {
            deliverError(okGo, callback, null, null, e);
            return;
        }
        final int retryCount = okGo.getRetryCount();
        call.enqueue(new Callback() {
            private int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                // This stub retries any IOException, up to the retry count, by enqueueing a clone
                // of the call. OkGo 2.x retries only socket timeouts.
                if (!call.isCanceled() && retried < retryCount) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(okGo, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // Here every non-2xx reply goes to onError without reaching convertSuccess. OkGo
                // 2.x sends only 404 and 5xx replies to onError, and passes other codes, such as
                // redirects or 401, through convertSuccess and onSuccess.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(okGo, callback, call, response,
                            new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T t;
                try {
                    t = callback.convertSuccess(response);
                } catch (Exception e) {
                    deliverError(okGo, callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(t, call, response);
                        callback.onAfter(t, null);
                    }
                });
            }
        });
    }

    private static <T> void deliverError(OkGo okGo, final AbsCallback<T> callback, final Call call,
                                         final Response response, final Exception e) {
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
