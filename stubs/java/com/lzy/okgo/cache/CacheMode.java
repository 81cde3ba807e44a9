// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.cache;

/** Cache mode; the app only asks for no caching (OkGo's client keeps no cache). */
public enum CacheMode {
    /**
     * This stub has only NO_CACHE. OkGo's CacheMode also has DEFAULT and its cache-first and
     * cache-fallback modes.
     */
    NO_CACHE
}
