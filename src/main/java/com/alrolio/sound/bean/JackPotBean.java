/*
 * Holds one jackpot entry's title, image URL and money amount, all as strings.
 */
package com.alrolio.sound.bean;

/**
 * 奖池
 */
public class JackPotBean {
    public String title;
    public String imgurl;
    public String money;

}
