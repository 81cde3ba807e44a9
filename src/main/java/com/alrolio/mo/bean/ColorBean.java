/*
 * Pairs a color string with a chosen flag; both are set by the constructor and can be changed
 * later through the setters.
 */
package com.alrolio.mo.bean;

@SuppressWarnings("unused")
public class ColorBean {
    private String color;

    private boolean chose;

    public ColorBean(String color, boolean chose) {
        this.color = color;
        this.chose = chose;
    }

    public String getClolor() {
        return color;
    }

    public void setClolor(String color) {
        this.color = color;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
