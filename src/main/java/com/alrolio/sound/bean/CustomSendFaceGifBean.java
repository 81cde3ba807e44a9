/*
 * Mutable message holder whose fields are filled through setters and turned into JSON by toString.
 * toString builds a new Gson on each call and writes every non-null field under its Java name.
 */
package com.alrolio.sound.bean;

import com.google.gson.Gson;

/**
 * Room message for a face or a game face (custom commands 7 and 9): who sends it (uid, name, level),
 * on which seat (viewPos), which face (type = face page 1 or 2, pos = index on the page), the game
 * (faceType 0 plain, 100 rock-paper-scissors, 101 dice, 102 roulette) and its result (random).
 * toString gives the JSON that travels.
 */
public class CustomSendFaceGifBean {

    private String uid;
    private int viewPos;
    private int type;
    private int pos;
    private int faceType;
    private int random;
    private String name;
    private String nameTo;
    /**
     * level is public and has no accessors, but Gson still writes it because it reads fields
     * directly.
     */
    public String level;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getViewPos() {
        return viewPos;
    }

    public void setViewPos(int viewPos) {
        this.viewPos = viewPos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTo() {
        return nameTo;
    }

    public void setNameTo(String nameTo) {
        this.nameTo = nameTo;
    }

    @Override
    public String toString() {
        // Renaming a field changes its JSON key, so the sender and the receiver must use the same
        // field names. Unset int fields are still written, as 0.
        return new Gson().toJson(this);
    }
}
