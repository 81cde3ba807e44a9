/*
 * Holds a description string and an int count; the count is 0 when never assigned.
 */
package com.alrolio.mo.bean;

@SuppressWarnings("unused")
public class GifCountBean {

    public String des;
    public int count;
}
