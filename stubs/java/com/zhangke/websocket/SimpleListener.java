// Stand-in for the zhangke WebSocket client (not served by any registry): only the members this app calls.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

/** SocketListener with empty bodies: override what is needed. */
public abstract class SimpleListener implements SocketListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }
}
