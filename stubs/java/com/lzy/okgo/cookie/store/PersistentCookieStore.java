// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host and saved in the app's preferences (OkGo.init's context), so they outlive
 * the process; without a context they are kept in memory only.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS = "okgo_cookie";

    private final Map<String, List<Cookie>> cookies = new LinkedHashMap<>();
    private final SharedPreferences prefs;

    public PersistentCookieStore() {
        Context context = OkGo.getContext();
        prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs == null) return;
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) continue;
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) continue;
            List<Cookie> list = new ArrayList<>();
            for (Object text : (Set<?>) e.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) list.add(cookie);
            }
            cookies.put(e.getKey(), list);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> list = cookies.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(url.host(), list);
        }
        for (Cookie cookie : received) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) it.remove();
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) list.add(cookie);
        }
        save(url.host(), list);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<Cookie>> e : cookies.entrySet()) {
            boolean expired = false;
            for (Iterator<Cookie> it = e.getValue().iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= now) {
                    it.remove();
                    expired = true;
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            if (expired) save(e.getKey(), e.getValue());
        }
        return result;
    }

    private void save(String host, List<Cookie> list) {
        if (prefs == null) return;
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : list) {
            if (cookie.persistent()) texts.add(cookie.toString());
        }
        // This stub saves a host's persistent cookies as one string set of their header text,
        // keyed by the host name. OkGo's own store keeps cookies in its own encoded form under
        // other keys, so preferences written by one are not read by the other.
        prefs.edit().putStringSet(host, texts).apply();
    }
}
