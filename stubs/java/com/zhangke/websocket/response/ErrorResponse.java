// Stand-in for the zhangke WebSocket client (not served by any registry): only the members this app calls.
package com.zhangke.websocket.response;

/** Why a send failed. */
public class ErrorResponse {

    private String description;

    public ErrorResponse(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** Done with it (the library pools these; nothing to give back here). */
    public void release() {
        description = null;
    }
}
