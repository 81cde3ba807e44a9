/*
 * Parsed notice record. Its public fields can be set by callers, while the rest are read-only
 * through getters. member nests a person's id, name and portrait.
 */
package com.alrolio.sound.bean;

/**
 * IM 自定义消息里的全屏公告（FULL_NOTICE / FULLGP_NOTICE）
 */
public class IMCustomNoticeBean {

    /** 消息类型，解析后由代码写入 */
    public String cmd;
    /** 公告所属房间 */
    public int room_id;
    /** 中奖类型 */
    public int luck_type;
    private MemberBean member;
    /** 礼物图片 */
    private String imgurl;
    /** 收礼人/发送人名字 */
    private String uname;
    /** 礼物名字 */
    private String name;
    /**
     * money is kept as text, so it must be parsed before any arithmetic.
     */
    private String money;

    public MemberBean getMember() {
        return member;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUname() {
        return uname;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Nested record of three strings with getters only.
     */
    public static class MemberBean {
        private String id;
        private String name;
        private String portrait;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
