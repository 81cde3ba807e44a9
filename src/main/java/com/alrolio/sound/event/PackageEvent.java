/*
 * Carries an integer type and a send flag, plus a public into payload and pos index. The
 * one-argument constructor leaves canSend at its default false, so only the two-argument form can
 * mark the event as sendable.
 */
package com.alrolio.sound.event;

public class PackageEvent {
    int type;
    boolean canSend;
    public Object into;
    public int pos;
    public PackageEvent(int type) {
        this.type = type;
    }

    public PackageEvent(int type, boolean canSend) {
        this.type = type;
        this.canSend = canSend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }
}
