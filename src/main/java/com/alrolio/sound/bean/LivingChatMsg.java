/*
 * Carries one live-room chat event: sender id and name, an optional receiver name, a type string,
 * and a gift-data payload. SoundChatMessageAdapter picks the row layout and the shown text from
 * the type string. It then reads the name, content, gift name, count and level from the payload.
 */
package com.alrolio.sound.bean;

import com.alrolio.mo.activity.live.LiWuBean;

public class LivingChatMsg {

    private String userid;
    private String userName;
    private String userNameTo;
    /**
     * Matched by exact string, e.g. "TYPE_SEND_GIFT_STATE" or "TYPE_LUCK_AWARD"; for face events
     * the adapter reads a code from userNameTo instead of a name.
     */
    private String msgType;
    private LiWuBean.DataBean message;

    //构造器
    public LivingChatMsg(String userid, String userName, String userNameTo, String msgType, LiWuBean.DataBean message) {
        this.userid = userid;
        this.userName = userName;
        this.userNameTo = userNameTo;
        this.msgType = msgType;
        this.message = message;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameTo() {
        return userNameTo;
    }

    public void setUserNameTo(String userNameTo) {
        this.userNameTo = userNameTo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public LiWuBean.DataBean getMessage() {
        return message;
    }

    public void setMessage(LiWuBean.DataBean message) {
        this.message = message;
    }

}
