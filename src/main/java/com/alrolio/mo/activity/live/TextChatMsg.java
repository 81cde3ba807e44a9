/*
 * Holds one live-chat message: sender name, time, text, a command string, the sender's user id, an
 * alignment, and several level, title and colour strings. The twelve-argument constructor fills
 * every field, while the eleven-argument one fills none, so objects built with it need the
 * setters. getAligment and aligment() both return the same field.
 */
package com.alrolio.mo.activity.live;

/**
 * 直播即时消息
 */
public class TextChatMsg {

    public String getMsgColor() {
        return msgColor;
    }

    public void setMsgColor(String msgColor) {
        this.msgColor = msgColor;
    }

    public String getFunsTitle() {
        return funsTitle;
    }

    public void setFunsTitle(String funsTitle) {
        this.funsTitle = funsTitle;
    }

    /**
     * Where a message is placed; each constant carries a fixed int code (LEFT 0, RIGHT 1, CENTER
     * 2), kept in the final aligment field.
     */
    public enum Aligment{
        LEFT(0),RIGHT(1),CENTER(2);
        final int aligment;

        Aligment(int i) {
            aligment = i;
        }
    }
    private String name;
    private String time;
    /**
     * msg comes from the constructor's chatMsg argument, name from userName and time from
     * timeStamp.
     */
    private String msg, cmd, userid;
    private Aligment aligment;

    //等级
    private String managerLevel;
    /**
     * Level, rank and colour values are kept as strings exactly as given; nothing here parses
     * them.
     */
    private String fansLevel;
    private String nobility;
    private String fansDiamond;
    private String funsTitle;
    private String msgColor;

    // Leaves every field unset
    public TextChatMsg(String userName, String timeStamp, String chatMsg, Aligment aligment, String cmd, String userid, String managerLevel, String fansLevel, String nobility, String fansDiamond, String msgColor) {
    }
    /**
     * Argument order differs from field order, and funsTitle, the extra last argument, is the
     * field the eleven-argument signature has no parameter for.
     */
    public TextChatMsg(String userName, String timeStamp, String chatMsg, Aligment aligment, String cmd, String userid,
                     String managerLevel, String fansLevel, String nobility, String fansDiamond, String msgColor,String funsTitle) {
        this.name=userName;
        this.time=timeStamp;
        this.cmd=cmd;
        this.userid=userid;
        this.msg=chatMsg;
        this.funsTitle=funsTitle;
        this.aligment=aligment;
        this.msgColor=msgColor;
        this.managerLevel=managerLevel;
        this.fansDiamond=fansDiamond;
        this.nobility=nobility;
        this.fansLevel=fansLevel;
    }
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Aligment getAligment() {
        return aligment;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public Aligment aligment(){
        return aligment;
    }

    /**
     * Besides the twelve-argument constructor, this is the only way to set the alignment.
     */
    public void setAligment(Aligment aligment){
        this.aligment=aligment;
    }

    public String getManagerLevel() {
        return managerLevel;
    }

    public void setManagerLevel(String managerLevel) {
        this.managerLevel = managerLevel;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(String fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getNobility() {
        return nobility;
    }

    public void setNobility(String nobility) {
        this.nobility = nobility;
    }

    public String getFansDiamond() {
        return fansDiamond;
    }

    public void setFansDiamond(String fansDiamond) {
        this.fansDiamond = fansDiamond;
    }
}
