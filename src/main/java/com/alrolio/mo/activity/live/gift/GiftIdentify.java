/*
 * Declares paired setters and getters for sender, gift, count, stay time, index, send size and
 * last refresh time, so gift entries can be tracked and compared.
 */
package com.alrolio.mo.activity.live.gift;

/**
 * 礼物标识，实现类通过 compareTo 决定排序
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {

    void setTheUserId(String userId);
    void setTheGiftId(String giftId);
    void setTheGiftCount(int giftCount);
    void setTheGiftStay(long giftStay);
    void setTheCurrentIndex(int giftIndex);
    void setTheSendGiftSize(int size);
    void setTheLatestRefreshTime(long time);

    String getTheUserId();
    String getTheGiftId();
    int getTheGiftCount();
    long getTheGiftStay();
    int getTheCurrentIndex();
    int getTheSendGiftSize();
    long getTheLatestRefreshTime();
}
