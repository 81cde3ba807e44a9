/*
 * Signs request parameters. genParams stamps the map with the current time, orders the keys in
 * descending string order and joins them as key=value& pairs. It then appends XPP_KEY and stores
 * the md5 hex of that text as sign in a new ordered map. md5 turns any non-empty text into a
 * 32-character lowercase hex digest.
 */
package com.alrolio.mo.utils;

import android.text.TextUtils;

import com.zhangke.websocket.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名规则：
 * 签名生成的通用步骤如下：
 * 第一步，设所有发送或者接收到的数据为集合{P}，M={P+"timestamp"+时间戳}。包括所有请求参数和字段（不包括签名本身）。
 * 第二步，对集合M按照key进行字典倒序排序，得到排序后的数组N。
 * 第三步，拼接数组两两拼接在一起，得到最终数据T。
 * 第四步，对数据T进行md5小写签名运算。*/

public class ParamsUtils {
    /**
     * Appended after the final '&' of the joined pairs; it is hashed but never added to the
     * returned map.
     */
    private static final String XPP_KEY = "YOUR_SIGN_KEY";

    /**
     * 获取排序并签名后的params
     */
    public static Map genParams(Map<String, Object> params) {
        if (params != null) {
            try {
                // The caller's own map gains timestamp, even when signing later fails and that map
                // is returned.
                params.put("timestamp", String.valueOf(System.currentTimeMillis()));
                List<String> keyList = new ArrayList<>(params.keySet());
                Comparator comparator = new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return rhs.compareTo(lhs);
                    }
                };
                Map<String, String> paramsMap = new LinkedHashMap<>();
                Collections.sort(keyList, comparator);
                for (String key : keyList) {
                    // Values pass through String.valueOf, so a null value is signed and sent as
                    // the text null.
                    paramsMap.put(key, String.valueOf(params.get(key)));
                }
                Iterator<String> iterator = paramsMap.keySet().iterator();
                StringBuffer signStrB = new StringBuffer();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // For a=1, b=2 and timestamp T, the text is timestamp=T&b=2&a=1& followed by
                    // XPP_KEY.
                    signStrB.append(key + "=" + paramsMap.get(key));
                    signStrB.append("&");
                }
                signStrB.append(XPP_KEY);
                String src = signStrB.toString();
                String sign = md5(src);
                paramsMap.put("sign", sign);
                LogUtil.d("ParamsUtils", "params sign=" + sign);
                return paramsMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null params come back as null, with no signature.
        return params;
    }

    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] tmp = d.digest(text.getBytes());
            int v;
            StringBuilder sb = new StringBuilder();//小写十六进制摘要
            for (byte b : tmp) {
                v = b & 0xFF;//先转换为整型
                // Bytes below 16 give a single hex digit and are padded, e.g. 10 becomes 0a, so
                // every byte yields two characters.
                if (Integer.toHexString(v).length() == 1) {//只有一位时前面补零
                    sb.append("0").append(Integer.toHexString(v));
                } else {
                    sb.append(Integer.toHexString(v));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
