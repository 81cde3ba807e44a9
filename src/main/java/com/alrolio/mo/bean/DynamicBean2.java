/*
 * Holds a user's profile-page reply: a text success flag, a message, a member object with that
 * user's profile and lists, and the user's posts as DongTaiBean.DataBean entries. MemberBean nests
 * three list types, GiftWall, FansBean and FotenBean, each with plain getters and setters. Any
 * list or object the reply leaves out stays null, so callers check it before reading into it.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * Reply of api/Zone/aloneList: a user's page (member) and their posts (obj); success is the text "true".
 */
public class DynamicBean2 {

    /**
     * A String, unlike the boolean flags of most other beans here, so compare it as text.
     */
    private String success;
    private String msg;
    private MemberBean member;
    /**
     * Reuses DongTaiBean's post row type, so any change to that class also changes this reply.
     */
    private List<DongTaiBean.DataBean> obj;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public List<DongTaiBean.DataBean> getObj() {
        return obj;
    }

    public void setObj(List<DongTaiBean.DataBean> obj) {
        this.obj = obj;
    }

    /**
     * Mixes types: isLove, loveme, level, member_vip and sex are ints, while id, mylove and age
     * are Strings. The int fields compare as numbers, and the String fields must be parsed or
     * compared as text.
     */
    public static class MemberBean {

        private String id;
        /**
         * An int here, unlike ContactBean's String islove; a value that is never set stays 0.
         */
        private int isLove;
        private String portrait;
        private int member_vip;
        private int level;
        private String username;
        private String sign;
        private String mylove;
        private int loveme;
        private String country;
        private String age;
        private int sex;
        private List<GiftWall> giftArr;
        private List<FansBean> fans;
        private List<FotenBean> foten;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsLove() {
            return isLove;
        }

        public void setIsLove(int isLove) {
            this.isLove = isLove;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getMember_vip() {
            return member_vip;
        }

        public void setMember_vip(int member_vip) {
            this.member_vip = member_vip;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMylove() {
            return mylove;
        }

        public void setMylove(String mylove) {
            this.mylove = mylove;
        }

        public int getLoveme() {
            return loveme;
        }

        public void setLoveme(int loveme) {
            this.loveme = loveme;
        }

        /**
         * country and age are Strings with plain getters and setters, and this class does no
         * formatting of them.
         */
        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * Kept as a String, so a caller converts it before any numeric use.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Each of the three lists may be null when the reply lacks it; check it before taking a
         * size or iterating.
         */
        public List<GiftWall> getGiftArr() {
            return giftArr;
        }

        public void setGiftArr(List<GiftWall> giftArr) {
            this.giftArr = giftArr;
        }

        public List<FansBean> getFans() {
            return fans;
        }

        public void setFans(List<FansBean> fans) {
            this.fans = fans;
        }

        public List<FotenBean> getFoten() {
            return foten;
        }

        public void setFoten(List<FotenBean> foten) {
            this.foten = foten;
        }

        /**
         * One gift on the wall: image, name, real_diamond and num, all Strings, so num must be
         * parsed before counts are summed.
         */
        public static class GiftWall {

            private String imgurl;
            private String gift_name;
            private String real_diamond;
            private String num;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getReal_diamond() {
                return real_diamond;
            }

            public void setReal_diamond(String real_diamond) {
                this.real_diamond = real_diamond;
            }

            /**
             * Returns num as stored; this class does not convert it to a number.
             */
            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        /**
         * One fan-level entry: an int level paired with a title string.
         */
        public static class FansBean {

            private int level;
            private String title;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds only a name string.
         */
        public static class FotenBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
