// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Request headers (common or per request); a later put of the same name replaces the value. */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }
}
