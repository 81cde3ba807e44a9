// Stand-in for the zhangke WebSocket client (not served by any registry): only the members this app calls.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

/** Connection events; all called on the main thread. */
public interface SocketListener {

    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onSendDataError(ErrorResponse errorResponse);

    /** A text frame; data is what a dispatcher made of it (none here: null). */
    <T> void onMessage(String message, T data);
}
