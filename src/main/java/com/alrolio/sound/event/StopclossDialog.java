/*
 * Carries no data, so a receiver can tell it apart from other events only by its class.
 */
package com.alrolio.sound.event;

public class StopclossDialog {
    public StopclossDialog(){

    }

}
