/*
 * Every server value is a String, so flags are tested by comparing text, not by numbers or
 * booleans. The setters let local code change a seat without waiting for a new reply, for instance
 * setUid("0") to show the seat as empty. Only check and all are local state.
 */
package com.alrolio.sound.bean;

/**
 * One seat of a voice room as the server sends it (seat lists of gethseat, toseat, banmike, banseat,
 * joinLiveRoom, getPushUrl). All values are text: uid "0" marks an empty seat, key is the seat
 * number, mike "0" a banned mic, seat "0" a locked seat, admin "1" a room admin and showanim "1" an
 * open mic. check and all belong to the gift dialog's recipient row only ("全麦" = all seats).
 */
public class SoundBoSeatBean {

    /**
     * Compare it with "0" using equals, not ==, because it is a String; a null uid matches
     * neither.
     */
    private String uid;
    private String key;
    private String name;
    private String img;
    private String mike;
    private String seat;
    private String admin;
    private String showanim;
    private String charm;

    /**
     * Starts false, and only setCheck changes it; no server value sets it.
     */
    private boolean check;
    /**
     * Public and without accessors, unlike check, so it is read and written directly.
     */
    public boolean all;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMike() {
        return mike;
    }

    public void setMike(String mike) {
        this.mike = mike;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getShowanim() {
        return showanim;
    }

    public void setShowanim(String showanim) {
        this.showanim = showanim;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
