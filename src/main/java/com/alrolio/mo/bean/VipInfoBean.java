/*
 * Read-only reply: neither class has a setter or constructor, so the fields can only be filled by
 * reflection. ObjBean holds the profile values as strings, including gold and two look counters,
 * plus a list of interest strings.
 */
package com.alrolio.mo.bean;

import java.util.List;

/**
 * 用户信息。ObjBean 的字段名是 UserInfoUtils 反射保存到 SharedPreferences 的 key
 */
public class VipInfoBean {

    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String portrait;
        private String level;
        private String sex;
        private String sign;
        private String phone;
        private String gold;
        /**
         * lookcount and lookmaxcount are both text; checking whether one has reached the other
         * needs both parsed, so "3" and "10" give 3 < 10, whereas a string comparison would rank
         * "3" above "10".
         */
        private String lookcount;
        private String lookmaxcount;
        private String html_spread;
        /**
         * May be null when absent; treat it like an empty list before iterating.
         */
        private List<String> interest;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getLevel() {
            return level;
        }

        public String getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public String getPhone() {
            return phone;
        }

        public String getGold() {
            return gold;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getLookmaxcount() {
            return lookmaxcount;
        }

        public String getHtml_spread() {
            return html_spread;
        }

        public List<String> getInterest() {
            return interest;
        }
    }
}
