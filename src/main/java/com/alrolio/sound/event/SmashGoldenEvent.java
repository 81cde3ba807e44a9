/*
 * Carries one of the TYPE_ constants as type, a look flag and two untyped payloads, filled in
 * through setters or public fields after default construction.
 */
package com.alrolio.sound.event;

public class SmashGoldenEvent {
    public static final  int TYPE_GOLD_LEFT=1;
    public static final  int TYPE_GOLD_RIGHT=2;
    public static final  int TYPE_BACK=0;
    public static final  int TYPE_ROOM_SET=3;
    public static final  int TYPE_SUCCESS=4;

    /**
     * With no constructor defined this starts at 0, which equals TYPE_BACK until setType changes
     * it.
     */
    public int type;
    public boolean look;

    public void setType(int type) {
        this.type = type;
    }

    public void setLook(boolean look) {
        this.look = look;
    }

    public Object info;
    public Object info2;
}
