/*
 * All values except exit are fixed when the event is built. exit starts false, so a newly built
 * event means the room was minimised until setExit(true) marks a real exit. The listener reads the
 * id, cover, name and owner id to draw the floating room or to hide it.
 */
package com.alrolio.sound.event;

/**
 * 离开语音房间的事件（首页显示/隐藏悬浮小房间）
 */
public class RoomExitEvent {

    private final int roomId;
    private final String roomHeadUrl;
    private final String roomName;
    /** 房主id */
    private final String uid;
    /** true 已退出房间，false 房间最小化 */
    private boolean exit;

    /**
     * Sets no exit value, so it stays false until setExit is called.
     */
    public RoomExitEvent(int roomId, String roomHeadUrl, String roomName, String uid) {
        this.roomId = roomId;
        this.roomHeadUrl = roomHeadUrl;
        this.roomName = roomName;
        this.uid = uid;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }
}
