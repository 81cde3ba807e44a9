/*
 * Carries only a message, so callers decide the follow state by comparing its text.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/checkFriend: msg tells whether the user follows the other one ("您已关注对方").
 */
public class CheckFriendBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
