/*
 * Holds a string type, which stays null with the no-argument constructor and is set by the other
 * constructor.
 */
package com.alrolio.sound.event;

public class CanclossDialog {
    public CanclossDialog(){

    }
    public CanclossDialog(String type) {
        this.type = type;
    }

    public String type;
}
