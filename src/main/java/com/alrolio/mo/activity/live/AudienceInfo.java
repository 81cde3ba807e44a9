/*
 * Holds an audience member's id and details; transferUserInfo fills the name and avatar from the
 * userInfo JSON string.
 */
package com.alrolio.mo.activity.live;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String userInfo;

    public void transferUserInfo() {
        try {
            // Malformed JSON is caught and logged, leaving name and avatar unchanged; missing keys
            // become empty strings through optString.
            JSONObject jsonObject = new JSONObject(userInfo);
            userName = jsonObject.optString("userName");
            userAvatar = jsonObject.optString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
