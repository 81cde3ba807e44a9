/*
 * Models a list reply made of a header object, a message, a success value kept as text, and a list
 * of entries under obj. Each DataBean entry holds its counts, flags and member fields as strings,
 * plus an optional VideoBean and a list of ImageBean items. The classes are plain mutable holders
 * with no logic. Values get in only through the setters or reflective field binding, and nothing
 * here checks them.
 */
package com.alrolio.mo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The class-level suppression also covers the nested classes and all their accessors.
 */
@SuppressWarnings("unused")
public class DongTaiBean {

    /**
     * Header holding isNull and imgUrlPre; it stays null if setAttributes is never called or the
     * source has no such object.
     */
    private HeadBean attributes;
    private String msg;
    /**
     * Kept as a String, not a boolean as in DynamicDetailBean, so callers must compare text rather
     * than test a flag; null is accepted like any other value.
     */
    private String success;
    /**
     * Has no default, so getObj returns null until set; callers must handle a null list and an
     * empty list as separate cases.
     */
    private List<DataBean> obj;

    public HeadBean getAttributes() {
        return attributes;
    }

    public void setAttributes(HeadBean attributes) {
        this.attributes = attributes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * bean.
     */
    public List<DataBean> getObj() {
        return obj;
    }

    public void setObj(List<DataBean> obj) {
        this.obj = obj;
    }

    /**
     * Has the same two string fields as DynamicDetailBean.HeadBean but is a separate type, so one
     * cannot be assigned to the other.
     */
    public static class HeadBean {

        private String isNull;
        private String imgUrlPre;

        public String getIsNull() {
            return isNull;
        }

        public void setIsNull(String isNull) {
            this.isNull = isNull;
        }

        public String getImgUrlPre() {
            return imgUrlPre;
        }

        public void setImgUrlPre(String imgUrlPre) {
            this.imgUrlPre = imgUrlPre;
        }
    }

    /**
     * One entry of the list. Every scalar is a String, including fields named like counts and
     * flags, so any numeric use needs parsing and must cope with null or non-numeric text.
     */
    public static class DataBean {

        private String member_level;
        private String zone_id;
        private String zone_imid;
        private String sex;
        private String zone_content;
        /**
         * This count and zone_commentcount, collectcount, sharecount and like_count are text;
         * Integer.parseInt throws on null or empty input, so guard before parsing.
         */
        private String zone_likecount;
        private String zone_commentcount;
        private String zone_datetime;
        private String zone_state;
        private String topic;
        private String zoneReadcount;
        private String collectcount;
        private String sharecount;
        private String shareUrl;
        private String type;
        private String recommend;
        private String deleted_at;
        private String like_count;
        private String zoneTrans;
        private String contentLen;
        private String zone_imgcount;
        private String zone_istrueimg;
        /**
         * isLove, isLike and isCollect are strings, so compare their text instead of treating them
         * as booleans.
         */
        private String isLove;
        private String isLike;
        private String isCollect;
        private String memb_bigimg;
        private String memb_nickname;
        private String memb_country;
        /**
         * Has no default, so getVideo returns null for entries without one; check for null before
         * reading its fields.
         */
        private VideoBean video;
        /**
         * Starts as an empty list, so getInterest returns non-null unless setInterest was passed
         * null or a reflective binder wrote null.
         */
        private List<String> interest = new ArrayList<>();
        /**
         * Starts empty for the same reason as interest, so a loop over getImg needs no null check
         * unless null was set explicitly.
         */
        private List<ImageBean> img = new ArrayList<>();
        private String adver_img;

        public String getAdver_img() {
            return adver_img;
        }

        public void setAdver_img(String adver_img) {
            this.adver_img = adver_img;
        }

        public String getMember_level() {
            return member_level;
        }

        public void setMember_level(String member_level) {
            this.member_level = member_level;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(String collectcount) {
            this.collectcount = collectcount;
        }

        /**
         * Returns the live list, so adding to it changes this entry directly.
         */
        public List<String> getInterest() {
            return interest;
        }

        /**
         * Replaces the default list; passing null brings back the null case that the initializer
         * avoids.
         */
        public void setInterest(List<String> interest) {
            this.interest = interest;
        }

        public String getSharecount() {
            return sharecount;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
        }

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public String getZone_imid() {
            return zone_imid;
        }

        public void setZone_imid(String zone_imid) {
            this.zone_imid = zone_imid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getZone_content() {
            return zone_content;
        }

        public void setZone_content(String zone_content) {
            this.zone_content = zone_content;
        }

        public String getZone_likecount() {
            return zone_likecount;
        }

        public void setZone_likecount(String zone_likecount) {
            this.zone_likecount = zone_likecount;
        }

        public String getZone_commentcount() {
            return zone_commentcount;
        }

        public void setZone_commentcount(String zone_commentcount) {
            this.zone_commentcount = zone_commentcount;
        }

        public String getZone_datetime() {
            return zone_datetime;
        }

        public void setZone_datetime(String zone_datetime) {
            this.zone_datetime = zone_datetime;
        }

        public String getZone_state() {
            return zone_state;
        }

        public void setZone_state(String zone_state) {
            this.zone_state = zone_state;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getZoneReadcount() {
            return zoneReadcount;
        }

        public void setZoneReadcount(String zoneReadcount) {
            this.zoneReadcount = zoneReadcount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getZoneTrans() {
            return zoneTrans;
        }

        public void setZoneTrans(String zoneTrans) {
            this.zoneTrans = zoneTrans;
        }

        public String getContentLen() {
            return contentLen;
        }

        public void setContentLen(String contentLen) {
            this.contentLen = contentLen;
        }

        public String getZone_imgcount() {
            return zone_imgcount;
        }

        public void setZone_imgcount(String zone_imgcount) {
            this.zone_imgcount = zone_imgcount;
        }

        public String getZone_istrueimg() {
            return zone_istrueimg;
        }

        public void setZone_istrueimg(String zone_istrueimg) {
            this.zone_istrueimg = zone_istrueimg;
        }

        public String getIsLove() {
            return isLove;
        }

        public void setIsLove(String isLove) {
            this.isLove = isLove;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getMemb_bigimg() {
            return memb_bigimg;
        }

        public void setMemb_bigimg(String memb_bigimg) {
            this.memb_bigimg = memb_bigimg;
        }

        public String getMemb_nickname() {
            return memb_nickname;
        }

        public void setMemb_nickname(String memb_nickname) {
            this.memb_nickname = memb_nickname;
        }

        public String getMemb_country() {
            return memb_country;
        }

        public void setMemb_country(String memb_country) {
            this.memb_country = memb_country;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * Returns the live ImageBean list, which is empty by default.
         */
        public List<ImageBean> getImg() {
            return img;
        }

        /**
         * Replaces the list wholesale; the old list is no longer referenced by this entry.
         */
        public void setImg(List<ImageBean> img) {
            this.img = img;
        }

        /**
         * Video details of an entry, held as six strings with no defaults, so any of them may be
         * null.
         */
        public static class VideoBean {

            /**
             * The field name starts with a capital letter. A mapper that binds by field name
             * expects the key Id, while one that binds through getId and setId sees a property
             * named id.
             */
            private String Id;
            private String zoneid;
            private String smurl;
            private String imgurl;
            private String uid;
            private String look;

            /**
             * The accessors are named getId and setId while the field is Id, so accessor-based and
             * field-based binding see different names.
             */
            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getZoneid() {
                return zoneid;
            }

            public void setZoneid(String zoneid) {
                this.zoneid = zoneid;
            }

            public String getSmurl() {
                return smurl;
            }

            public void setSmurl(String smurl) {
                this.smurl = smurl;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getLook() {
                return look;
            }

            public void setLook(String look) {
                this.look = look;
            }
        }

        /**
         * One image item with six string fields and no defaults; its zone_imid field has the same
         * name as the one on DataBean.
         */
        public static class ImageBean {

            private String zoimId;
            private String zoimZoneid;
            private String zone_imid;
            private String zoimImgurl;
            private String zoimTime;
            private String zoimIsrecommend;

            public String getZoimId() {
                return zoimId;
            }

            public void setZoimId(String zoimId) {
                this.zoimId = zoimId;
            }

            public String getZoimZoneid() {
                return zoimZoneid;
            }

            public void setZoimZoneid(String zoimZoneid) {
                this.zoimZoneid = zoimZoneid;
            }

            public String getZone_imid() {
                return zone_imid;
            }

            public void setZone_imid(String zone_imid) {
                this.zone_imid = zone_imid;
            }

            public String getZoimImgurl() {
                return zoimImgurl;
            }

            public void setZoimImgurl(String zoimImgurl) {
                this.zoimImgurl = zoimImgurl;
            }

            public String getZoimTime() {
                return zoimTime;
            }

            public void setZoimTime(String zoimTime) {
                this.zoimTime = zoimTime;
            }

            public String getZoimIsrecommend() {
                return zoimIsrecommend;
            }

            public void setZoimIsrecommend(String zoimIsrecommend) {
                this.zoimIsrecommend = zoimIsrecommend;
            }
        }
    }
}
