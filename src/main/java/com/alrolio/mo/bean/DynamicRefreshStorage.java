/*
 * Packs six string values into an Android Parcel so an instance can travel inside an Intent or
 * Bundle. writeToParcel flattens the fields, and the CREATOR rebuilds an instance through the
 * Parcel constructor. The two must use the same field order, because a Parcel carries no field
 * names.
 */
package com.alrolio.mo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicRefreshStorage implements Parcelable {
    private String zoneId;
    private String zoneImid;
    private String isLike;
    private String isLove;
    private String isCollect;
    private String commentCount;

    /**
     * No-arg constructor for building an instance and filling it with setters before parceling;
     * every field starts null.
     */
    public DynamicRefreshStorage(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: zoneId, zoneImid, isLike,
     * isLove, isCollect, commentCount. Adding, removing or swapping a field on only one side
     * shifts every later value into the wrong field.
     */
    protected DynamicRefreshStorage(Parcel in) {
        zoneId = in.readString();
        zoneImid = in.readString();
        isLike = in.readString();
        isLove = in.readString();
        isCollect = in.readString();
        commentCount = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling; without it,
     * reading the object back from a Parcel fails.
     */
    public static final Creator<DynamicRefreshStorage> CREATOR = new Creator<DynamicRefreshStorage>() {
        @Override
        public DynamicRefreshStorage createFromParcel(Parcel in) {
            return new DynamicRefreshStorage(in);
        }

        @Override
        public DynamicRefreshStorage[] newArray(int size) {
            // Allocates an array of the requested size with all slots null, as the Parcelable
            // contract expects.
            return new DynamicRefreshStorage[size];
        }
    };

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneImid() {
        return zoneImid;
    }

    public void setZoneImid(String zoneImid) {
        this.zoneImid = zoneImid;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsLove() {
        return isLove;
    }

    public void setIsLove(String isLove) {
        this.isLove = isLove;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset fields survive the
        // round trip as null.
        dest.writeString(zoneId);
        dest.writeString(zoneImid);
        dest.writeString(isLike);
        dest.writeString(isLove);
        dest.writeString(isCollect);
        dest.writeString(commentCount);
    }
}
