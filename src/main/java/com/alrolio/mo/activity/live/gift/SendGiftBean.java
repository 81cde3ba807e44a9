/*
 * Mutable gift bean that RewardLayout reads and updates through the GiftIdentify accessors. The
 * constructor fixes the display fields (names and pictures). User id, gift id, stay, send size,
 * combo count, position index and last refresh time can all be reset later. compareTo orders beans
 * by last refresh time, and clone gives a field-for-field copy.
 */
package com.alrolio.mo.activity.live.gift;

/**
 * One gift shown in the room's gift-combo list (RewardLayout): who sent which gift, the names and
 * pictures shown, how many were sent with this message, the running combo count, and how long the
 * item stays after its last refresh.
 */
public class SendGiftBean implements GiftIdentify, Cloneable {

    private String userId;
    private String giftId;
    private String userName;
    private String giftName;
    private String giftImg;
    private String userImg;
    /**
     * Stay time in milliseconds: RewardLayout adds it to SystemClock.uptimeMillis to get the
     * item's end.
     */
    private long giftStay;
    /**
     * Not set by the constructor, so it starts at 0, and it is kept separate from sendGiftSize.
     */
    private int giftCount;
    /**
     * Starts at 1, so a bean built without a setGiftSendSize call counts as one gift.
     */
    private int sendGiftSize = 1;
    private int currentIndex;
    private long latestRefreshTime;

    public SendGiftBean(String userId, String giftId, String userName, String giftName, String giftImg, String userImg, long stay) {
        this.userId = userId;
        this.giftId = giftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.userImg = userImg;
        this.giftStay = stay;
    }

    public String getUserName() {
        return userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * Number of gifts sent with this one message (give_count).
     */
    public void setGiftSendSize(int size) {
        // Writes the same field as setTheSendGiftSize.
        this.sendGiftSize = size;
    }

    @Override
    public void setTheUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setTheGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public void setTheGiftStay(long giftStay) {
        this.giftStay = giftStay;
    }

    @Override
    public void setTheCurrentIndex(int giftIndex) {
        this.currentIndex = giftIndex;
    }

    @Override
    public void setTheSendGiftSize(int size) {
        this.sendGiftSize = size;
    }

    @Override
    public void setTheLatestRefreshTime(long time) {
        this.latestRefreshTime = time;
    }

    @Override
    public String getTheUserId() {
        return userId;
    }

    @Override
    public String getTheGiftId() {
        return giftId;
    }

    @Override
    public int getTheGiftCount() {
        return giftCount;
    }

    @Override
    public long getTheGiftStay() {
        return giftStay;
    }

    @Override
    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getTheSendGiftSize() {
        return sendGiftSize;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    /**
     * Orders by last refresh: the item refreshed longest ago comes first (it is the one to give up
     * its place).
     */
    @Override
    public int compareTo(GiftIdentify o) {
        // Uses Long.compare, so there is no subtraction overflow; beans with equal refresh times
        // compare as 0.
        return Long.compare(latestRefreshTime, o.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field. All fields are primitives or immutable strings, so the
        // copy can change without touching the source.
        return super.clone();
    }
}
