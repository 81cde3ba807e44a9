/*
 * Holds an anchor's id, name, avatar and stream URL, and can be passed between Android components
 * as a Parcelable.
 */
package com.alrolio.mo.activity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorInfo implements Parcelable {

    public String userID;
    public String userName;
    public String accelerateURL;
    public String userAvatar;

    public AnchorInfo(){}

    /**
     * Argument order puts avatar before the URL, unlike the parcel order.
     */
    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }

    /**
     * Reads fields in the order writeToParcel writes them (id, name, URL, avatar); changing one
     * order without the other mixes up the fields.
     */
    protected AnchorInfo(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        accelerateURL = in.readString();
        userAvatar = in.readString();
    }

    /**
     * Used by the Parcel framework to rebuild single instances and arrays.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel in) {
            return new AnchorInfo(in);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    @Override
    public int hashCode() {
        // The hash depends only on userID, so userID must be set before the object is hashed or a
        // NullPointerException follows.
        return userID.hashCode();
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userID);
        parcel.writeString(userName);
        parcel.writeString(accelerateURL);
        parcel.writeString(userAvatar);
    }
}
