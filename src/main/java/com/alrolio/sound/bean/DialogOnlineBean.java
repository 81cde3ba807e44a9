package com.alrolio.sound.bean;

/**
 * Plain holder for an online user entry in a dialog.
 */
public class DialogOnlineBean {
    public int type;//类型
    public String urlHead;//头像
    public String name;//昵称

}
