/*
 * Holds a search response made of a success flag, a message, an AttributesBean with one imgUrlPre
 * string, and a list of ObjBean entries, each of which can carry a nested VideoBean. All four
 * classes are mutable holders whose setters store what they are given, lists by reference, with no
 * validation or derived values. Unset references read as null and unset numbers as 0, so readers
 * must check for a missing video or a null result list themselves.
 */
package com.alrolio.mo.bean.search;

import java.util.List;

public class SearchAllBean {

    /**
     * A structured object here, unlike the String in MyTaskBean and the List in TalkDetailsBean
     * that use the same name.
     */
    private AttributesBean attributes;
    private String msg;
    private boolean success;
    /**
     * May be null as well as empty, and this class does nothing to tell the two apart.
     */
    private List<ObjBean> obj;

    public AttributesBean getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class AttributesBean {

        /**
         * Kept as a lone String; nothing in these classes combines it with any entry's fields, so
         * any joining is left to callers.
         */
        private String imgUrlPre;

        public String getImgUrlPre() {
            return imgUrlPre;
        }

        public void setImgUrlPre(String imgUrlPre) {
            this.imgUrlPre = imgUrlPre;
        }
    }

    /**
     * A flat record made mostly of int counters and int flags. Two separate like counters
     * (zone_likecount and like_count) and several is-prefixed flags are set and read
     * independently, and nothing keeps them consistent with each other.
     */
    public static class ObjBean {

        private int zone_id;
        private int zone_istrueimg;
        private int sex;
        private int zone_imgcount;
        private int zone_state;
        private int zoneReadcount;
        private int contentLen;
        private int zone_imid;
        private int zone_likecount;
        /**
         * Flags are ints rather than booleans, so any int value is accepted and readers must
         * decide how to treat values other than 0 and 1.
         */
        private int islike;
        private int isLove;
        private String zone_content;
        private int zone_commentcount;
        private int recommend;
        private int collectcount;
        private int isCollect;
        private int sharecount;
        private String shareUrl;
        private int type;
        /**
         * Typed as Object, so a value comes back exactly as it was set and a reader must check its
         * runtime type before using it; it is null until set.
         */
        private Object deleted_at;
        private int like_count;
        private String zoneTrans;
        /**
         * The only long field in this class, so values above 2147483647, such as 3000000000, fit
         * here but would not fit in any of the int fields.
         */
        private long zone_datetime;
        private String memb_bigimg;
        private String memb_nickname;
        private String memb_country;
        private int member_level;
        /**
         * Null until set, so callers of getVideo() must check for null before reading any video
         * field.
         */
        private VideoBean video;
        private String topic;

        public int getZone_id() {
            return zone_id;
        }

        public void setZone_id(int zone_id) {
            this.zone_id = zone_id;
        }

        public int getZone_imid() {
            return zone_imid;
        }

        public void setZone_imid(int zone_imid) {
            this.zone_imid = zone_imid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getZone_content() {
            return zone_content;
        }

        public void setZone_content(String zone_content) {
            this.zone_content = zone_content;
        }

        public int getZone_likecount() {
            return zone_likecount;
        }

        public void setZone_likecount(int zone_likecount) {
            this.zone_likecount = zone_likecount;
        }

        public int getZone_commentcount() {
            return zone_commentcount;
        }

        public void setZone_commentcount(int zone_commentcount) {
            this.zone_commentcount = zone_commentcount;
        }

        public long getZone_datetime() {
            return zone_datetime;
        }

        public void setZone_datetime(long zone_datetime) {
            this.zone_datetime = zone_datetime;
        }

        public int getZone_state() {
            return zone_state;
        }

        public void setZone_state(int zone_state) {
            this.zone_state = zone_state;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * Declared after the accessors above; Java accepts fields anywhere in a class body, and
         * these still default to null until their setters run.
         */
        private List<?> img;   //此处为图片
        private List<?> interest;  //此处为标签

        public int getZoneReadcount() {
            return zoneReadcount;
        }

        public void setZoneReadcount(int zoneReadcount) {
            this.zoneReadcount = zoneReadcount;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        /**
         * Independent of zone_likecount; setting one never updates the other.
         */
        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public String getZoneTrans() {
            return zoneTrans;
        }

        public void setZoneTrans(String zoneTrans) {
            this.zoneTrans = zoneTrans;
        }

        public int getContentLen() {
            return contentLen;
        }

        public void setContentLen(int contentLen) {
            this.contentLen = contentLen;
        }

        public int getZone_imgcount() {
            return zone_imgcount;
        }

        public void setZone_imgcount(int zone_imgcount) {
            this.zone_imgcount = zone_imgcount;
        }

        public int getZone_istrueimg() {
            return zone_istrueimg;
        }

        public void setZone_istrueimg(int zone_istrueimg) {
            this.zone_istrueimg = zone_istrueimg;
        }

        public int getIslike() {
            return islike;
        }

        public void setIslike(int islike) {
            this.islike = islike;
        }

        /**
         * Getter names follow each field's own casing, getIslike beside getIsLove, so callers must
         * use each spelling exactly as declared.
         */
        public int getIsLove() {
            return isLove;
        }

        public void setIsLove(int isLove) {
            this.isLove = isLove;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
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

        public int getMember_level() {
            return member_level;
        }

        public void setMember_level(int member_level) {
            this.member_level = member_level;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it also change
         * this entry.
         */
        public List<?> getImg() {
            return img;
        }

        public void setImg(List<?> img) {
            this.img = img;
        }

        public List<?> getInterest() {
            return interest;
        }

        public void setInterest(List<?> interest) {
            this.interest = interest;
        }
        /**
         * Static and nested inside ObjBean, so it is referred to as
         * SearchAllBean.ObjBean.VideoBean; it holds four int fields and four String fields with no
         * links back to its owner.
         */
        public static class VideoBean{
            private int Id; //自增id
            private int zoneid;  //对应此视频解释的id
            private String smurl;
            private String imgurl; //封面图片
            private int uid; //用户id
            private int look;
            private String long_time; //视频长度
            private String fileid; //短视频id

            public int getId() {
                return Id;
            }

            /**
             * The field is spelled Id with a capital letter and the parameter id in lower case.
             * Java names are case-sensitive, so the two do not clash and the assignment needs no
             * this qualifier.
             */
            public void setId(int id) {
                Id = id;
            }

            public int getZoneid() {
                return zoneid;
            }

            public void setZoneid(int zoneid) {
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

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getLook() {
                return look;
            }

            public void setLook(int look) {
                this.look = look;
            }

            /**
             * Returned exactly as stored; no numeric conversion happens here.
             */
            public String getLong_time() {
                return long_time;
            }

            public void setLong_time(String long_time) {
                this.long_time = long_time;
            }

            public String getFileid() {
                return fileid;
            }

            public void setFileid(String fileid) {
                this.fileid = fileid;
            }
        }
    }
}
