/*
 * Models the login reply: a text success, msg, and one ObjBean of user fields. Many ObjBean fields
 * have setters but no getters, and two are public, so they are reached directly. Field names
 * matter beyond this class, because the reflective save uses them as keys.
 */
package com.alrolio.mo.bean;

/**
 * 登录返回。ObjBean 的字段名就是 UserInfoUtils 保存到 SharedPreferences 的 key（反射保存），
 * 所以读取的 key 都必须是同名字段。
 */
public class LoginBean {

    /**
     * success is a String here, unlike the boolean in the other replies, so test it with equals
     * and never with ==; a missing key leaves null.
     */
    private String success;
    private String msg;
    /**
     * Null when login fails without user data, so check it before reading any field.
     */
    private ObjBean obj;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Because field names double as stored keys, renaming one leaves values saved under the old
     * name unread. For example, if money became balance, a stored money value would no longer be
     * found.
     */
    public static class ObjBean {
        private String id;
        private String name;
        private String portrait;
        private String level;
        private String sign;
        private String gold;
        private String sex;
        private String zan;
        private String funs;
        private String at;
        private String pay_pwd;
        private String lookcount;
        private String islive;
        private String duration;
        private String phone;
        private String money;
        private String countrycode;
        private String lookmaxcount;
        private String birthday;
        private String spread;
        private String zonecount;
        /** 代理："1" 是代理 */
        public String is_agent;
        /**
         * Public with no getter or setter, like is_agent, so it is read and written directly; it
         * stays null when the reply omits it.
         */
        public String token;
        /** 腾讯云IM登录签名 */
        private String UserSig;

        /**
         * Kept explicit so a no-argument constructor stays available even if another constructor
         * is added later.
         */
        public ObjBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * gold and the fields after it, other than phone, have setters but no getters. Their
         * values are reached only through the fields themselves.
         */
        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public void setFuns(String funs) {
            this.funs = funs;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setPay_pwd(String pay_pwd) {
            this.pay_pwd = pay_pwd;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setCountrycode(String countrycode) {
            this.countrycode = countrycode;
        }

        public void setLookmaxcount(String lookmaxcount) {
            this.lookmaxcount = lookmaxcount;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public void setZonecount(String zonecount) {
            this.zonecount = zonecount;
        }
    }
}
