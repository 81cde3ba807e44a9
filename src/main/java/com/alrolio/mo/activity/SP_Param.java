/*
 * Constants holding key strings for the token, password, and sound and message settings; the value
 * text, not the field name, is the key.
 */
package com.alrolio.mo.activity;

public class SP_Param {

    public final static String TOKEN = "token";
    public static final String PWD = "PWD";
    public static final String Setting_Sound = "set_sound";
    public static final String Setting_Sound_ZD = "set_sound_zd";
    public static final String Setting_Message_DY = "set_message_dy";


}
