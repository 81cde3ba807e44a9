/*
 * Carries an unread count; the constructor replaces the field's initial zero with its argument.
 */
package com.alrolio.sound.event;

public class MessageEvent {
    public MessageEvent(int s) {
        this.unread = (s);
    }

    public int unread = 0;
}
