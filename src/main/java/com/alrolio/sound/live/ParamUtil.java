/*
 * Holds three string keys naming the screen, quality and special-effect settings.
 */
package com.alrolio.sound.live;

public class ParamUtil {


    public static final String SET_SCREEN = "set_gp";

    /**
     * 设置画质
     */
    public static final String SET_QUALITY = "set_quality";

    /**
     * 设置特效
     */
    public static final String SET_SPECIAL = "set_tx";


}
