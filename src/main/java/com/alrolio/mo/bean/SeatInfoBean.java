/*
 * Pairs a seat position with a voice flag, both given to the constructor and changeable later
 * through setters; toString renders them as, for example, SeatInfoBean{position=2, hasVoice=true}.
 */
package com.alrolio.mo.bean;

public class SeatInfoBean {
    private int position;
    private boolean hasVoice;

    @Override
    public String toString() {
        return "SeatInfoBean{" +
                "position=" + position +
                ", hasVoice=" + hasVoice +
                '}';
    }

    /**
     * No no-argument constructor is declared, so every instance starts from explicit values.
     */
    public SeatInfoBean(int position, boolean hasVoice) {
        this.position = position;
        this.hasVoice = hasVoice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHasVoice() {
        return hasVoice;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }
}
