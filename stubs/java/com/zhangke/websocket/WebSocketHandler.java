// Stand-in for the zhangke WebSocket client (not served by any registry): only the members this app calls.
package com.zhangke.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Holds the default connection. */
public class WebSocketHandler {

    private static WebSocketManager defaultManager;
    private static BroadcastReceiver networkReceiver;

    /**
     * Makes the default connection from the setting. The app calls it once per process; a later
     * call (a new application start in the same JVM, as under the test host) closes the connection
     * made before and makes a new one.
     */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager != null) defaultManager.close();
        defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }

    /** The default connection; null before init. */
    public static synchronized WebSocketManager getDefault() {
        return defaultManager;
    }

    /** Listens for the network coming back, so that the connection is made again if the setting asks. */
    public static synchronized void registerNetworkChangedReceiver(Context context) {
        if (networkReceiver != null) return;
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) return;
                } catch (SecurityException e) {
                    return;
                }
                WebSocketManager manager = getDefault();
                if (manager != null) manager.onNetworkAvailable();
            }
        };
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        app.registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
