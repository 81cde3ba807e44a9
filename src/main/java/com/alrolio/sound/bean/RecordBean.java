/*
 * Read-only prize record holding an image url, a name and money as text, plus a public int num
 * that callers can also set.
 */
package com.alrolio.sound.bean;

/**
 * One prize row: in the jackpot list (probabilitylist) and in the user's egg records
 * (probabilityitmlist). num is the count won, 0 where the list has none.
 */
public class RecordBean {

    private String imgurl;
    private String name;
    private String money;
    public int num;

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }
}
