// Stand-in for the zhangke WebSocket client (not served by any registry): only the members this app calls.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One websocket connection (OkHttp's WebSocket) to the setting's URL. A failed or lost connection is
 * tried again up to the setting's reconnect frequency, RECONNECT_DELAY_MS apart. Listeners are called
 * on the main thread.
 */
public class WebSocketManager {

    /** getState(): not connected (also while a connection is being made). */
    public static final int STATE_NOT_CONNECTED = 0;
    /** getState(): connected. */
    public static final int STATE_CONNECTED = 1;

    static final long RECONNECT_DELAY_MS = 5000;

    private final WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;
    private boolean connecting;
    private boolean connected;
    private int reconnectTimes;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    /** Connects, unless connected or connecting already. */
    public synchronized void start() {
        if (connected || connecting) return;
        reconnectTimes = 0;
        connect();
    }

    public synchronized int getState() {
        return connected ? STATE_CONNECTED : STATE_NOT_CONNECTED;
    }

    /** Sends a text frame; when not connected, listeners get onSendDataError. */
    public void send(String text) {
        boolean sent;
        synchronized (this) {
            sent = connected && webSocket != null && text != null && webSocket.send(text);
        }
        if (!sent) {
            final String description = "send failed (" + (getState() == STATE_CONNECTED ? "closing" : "not connected")
                    + "): " + text;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketListener l : listeners) l.onSendDataError(new ErrorResponse(description));
                }
            });
        }
    }

    public void addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    /** Ends this connection for good: no listener is told and no reconnect follows. */
    synchronized void close() {
        reconnectTimes = Integer.MAX_VALUE;
        listeners.clear();
        WebSocket socket = webSocket;
        webSocket = null;
        connected = false;
        connecting = false;
        if (socket != null) socket.close(1000, "closed");
    }

    /** The network came back (WebSocketHandler's receiver). */
    synchronized void onNetworkAvailable() {
        if (setting.reconnectWithNetworkChanged() && !connected && !connecting) {
            reconnectTimes = 0;
            connect();
        }
    }

    private void connect() {
        connecting = true;
        try {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                        .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                        .build();
            }
            Request request = new Request.Builder().url(setting.getConnectUrl()).build();
            webSocket = client.newWebSocket(request, new Listener());
        } catch (RuntimeException e) {
            webSocket = null;
            lost(null, e);
        }
    }

    private synchronized void lost(WebSocket socket, final Throwable t) {
        if (socket != webSocket) return;
        final boolean wasConnected = connected;
        connected = false;
        connecting = false;
        webSocket = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketListener l : listeners) {
                    if (wasConnected) l.onDisconnect();
                    else l.onConnectFailed(t);
                }
            }
        });
        if (reconnectTimes < setting.getReconnectFrequency()) {
            reconnectTimes++;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (WebSocketManager.this) {
                        if (!connected && !connecting) connect();
                    }
                }
            }, RECONNECT_DELAY_MS);
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WebSocketManager.this) {
                if (socket != webSocket) return;
                connecting = false;
                connected = true;
                reconnectTimes = 0;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketListener l : listeners) l.onConnected();
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketListener l : listeners) l.onMessage(text, null);
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            lost(socket, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            lost(socket, t);
        }
    }
}
