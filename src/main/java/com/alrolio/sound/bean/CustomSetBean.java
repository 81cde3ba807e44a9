/*
 * Holder of three int switches whose JSON comes from toString via Gson. Ints are always written,
 * so a switch that was never set goes out as 0, meaning off.
 */
package com.alrolio.sound.bean;

import com.google.gson.Gson;

/**
 * Room settings that the owner or an admin broadcasts (custom command 8): gift effects (special),
 * public screen (screen) and high quality (quality), 0 = off. toString gives the JSON that travels.
 */
public class CustomSetBean {

    private int special;
    private int screen;
    private int quality;

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public String toString() {
        // The keys are the field names: special, screen and quality.
        return new Gson().toJson(this);
    }
}
