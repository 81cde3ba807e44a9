/*
 * Holds a string type that its only constructor sets.
 */
package com.alrolio.sound.event;

public class SmashGoldEndEvent {

    public SmashGoldEndEvent(String type){
        this.type=type;
    }

    public String type;
}
