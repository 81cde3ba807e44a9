/*
 * OkGo callback that turns each response body into the subclass's declared type and routes it by
 * the body's own success flag. convertSuccess parses the JSON, records success, code and msg in
 * fields, and deserialises the whole object with Gson. onSuccess then reads those fields to choose
 * between onResultData and onResultError. Failures reported through onError become code -1 with a
 * generic message, and both paths close the loading dialog first.
 */
package com.alrolio.mo.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.alrolio.mo.R;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通用接口回调：用Gson把返回的json解析成子类声明的类型（如 BaseObjBean&lt;XX&gt;），
 * 关闭等待框；成功（success 为 true / "true"）时回调 onResultData，
 * 失败时回调 onResultError(code, msg)，是否吐司失败信息由构造参数决定。
 */
public abstract class ResultCallBack<T> extends AbsCallback<T> {

    /** 失败时是否吐司提示 */
    private final boolean isShowError;

    /**
     * Written by convertSuccess and read by onSuccess for the same response. volatile makes the
     * values visible if the two run on different threads.
     */
    private volatile boolean resultSuccess;
    private volatile int resultCode;
    private volatile String resultMsg;

    public ResultCallBack() {
        this(true);
    }

    /**
     * @param isShowError 失败时是否吐司提示 msg
     */
    public ResultCallBack(boolean isShowError) {
        this.isShowError = isShowError;
    }

    /**
     * 成功的返回
     */
    protected abstract void onResultData(T result);

    /**
     * 失败的返回（服务器返回失败，或者网络/解析异常 code = -1）
     */
    protected void onResultError(int code, String msg) {
        // The default only shows a toast, so an override replaces that unless it calls super.
        if (isShowError && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        // An empty body, or one that is not a JSON object such as an array, throws instead of
        // returning a value. Malformed JSON throws from the parser.
        JsonElement element = new JsonParser().parse(body);
        if (element == null || !element.isJsonObject()) {
            throw new IllegalStateException("not a json object: " + body);
        }
        JsonObject json = element.getAsJsonObject();
        resultSuccess = isTrue(json.get("success"));
        resultCode = getInt(json.get("code"));
        resultMsg = getString(json.get("msg"));
        // The whole object, including success, code and msg, is mapped to T.
        return new Gson().fromJson(json, getResultType());
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        ViewUtils.cancelLoadingDialog();
        // A response with success false still reaches onResultError here, carrying the server's
        // code and msg.
        if (resultSuccess) {
            onResultData(t);
        } else {
            onResultError(resultCode, resultMsg);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ViewUtils.cancelLoadingDialog();
        String msg = null;
        // Without an initialised global Context the message stays null, so the default
        // onResultError shows nothing.
        if (ContextUitls.getContext() != null) {
            msg = ContextUitls.getContext().getString(R.string.request_server_fail);
        }
        onResultError(-1, msg);
    }

    /**
     * 子类声明的泛型类型
     */
    private Type getResultType() {
        // Walks up from the runtime class to the direct subclass of ResultCallBack and reads its
        // first type argument. For an anonymous subclass of ResultCallBack<List<String>> that is
        // List<String>. When no parameterised superclass is found, Object.class is used.
        Class<?> clazz = getClass();
        while (clazz != null && clazz.getSuperclass() != ResultCallBack.class) {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static boolean isTrue(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        // Accepts a JSON true or the string "true" in any case; 1 or "yes" count as false.
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        return "true".equalsIgnoreCase(p.getAsString());
    }

    private static int getInt(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            // Numbers and numeric strings such as "200" parse. Decimals such as "1.5", non-numeric
            // text, objects and missing values give 0.
            return Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String getString(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        // Missing values and JSON null become empty text, and objects and arrays are kept as their
        // JSON text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
