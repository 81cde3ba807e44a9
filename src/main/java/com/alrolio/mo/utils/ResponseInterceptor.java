/*
 * An OkHttp interceptor that reads text-like response bodies and returns a response with an
 * equivalent body. When the JSON code is 10011 or 10012, it first posts a BaseEvent on EventBus.
 * Other responses pass through unchanged.
 */
package com.alrolio.mo.utils;

import com.lzy.okgo.utils.OkLogger;
import com.alrolio.sound.event.BaseEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 解析文本响应中的code，为10011或10012时通过EventBus发出BaseEvent
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            // Failures from the rest of the chain are rethrown as they are, so only successful
            // responses reach processResponse.
            response = chain.proceed(request);
        } catch (Exception e) {
            throw  e;
        }
        return processResponse(response);
    }

    private Response processResponse(Response response) {
        Response newResp = response.newBuilder().build();
        ResponseBody body = newResp.body();
        try {
            try {
                if (HttpHeaders.hasBody(newResp) && isPlaintext(body.contentType())) {
                    // Reading the body consumes its stream, which is why the response is rebuilt
                    // below from the saved string.
                    String string = body.string();
                    try {
                        JSONObject jo = new JSONObject(string);
                        // optInt yields 0 when code is missing or not a number, so such bodies
                        // post nothing.
                        int code = jo.optInt("code");
                        if (10012 == code || 10011 == code) {
                            BaseEvent baseEvent = new BaseEvent(code);
                            EventBus.getDefault().post(baseEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs even when the text is not JSON, so callers always get a readable
                    // body with the original content type.
                    ResponseBody responseBody = ResponseBody.create(body.contentType(), string);
                    return response.newBuilder().body(responseBody).build();
                }
            } catch (Exception e) {
                OkLogger.e(e);
            }
            return response;
        } finally {
        }
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        // For example, text/plain matches on its type, application/json; charset=utf-8 matches on
        // the json subtype, and image/png matches on neither.
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }
}
