/*
 * Event object carrying an integer type fixed at construction and an untyped info payload assigned
 * afterward.
 */
package com.alrolio.sound.event;

public class BaseEvent {
    public int type;
    public Object info;
    public BaseEvent(int type) {
        this.type = type;
    }
}
