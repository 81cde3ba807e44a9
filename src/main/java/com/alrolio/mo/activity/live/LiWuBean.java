/*
 * Models a server response with a success value, a message and a list of DataBean entries. Each
 * entry describes a gift (id, name, display image, price) and also carries user, chat, fan and
 * manager fields. DataBean is Serializable so lists of it can travel in Bundle arguments. Its
 * select flag and give_count are client-side state that the gift picker reads and writes. toString
 * renders an entry as JSON.
 */
package com.alrolio.mo.activity.live;

import com.google.gson.Gson;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.CharmArrBean;

import java.io.Serializable;
import java.util.List;

/**
 * success and msg are kept as plain strings, not parsed into typed values.
 */
public class LiWuBean {
    private String success;
    private String msg;
    private List<DataBean> obj;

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

    public List<DataBean> getObj() {
        return obj;
    }

    public void setObj(List<DataBean> obj) {
        this.obj = obj;
    }

    public static class DataBean implements Serializable {

        private String img;
        private String uid;
        private String banTalkTime;
        private String funName;
        private String content;
        private String name;
        private String nobiity;
        private String manager;
        private String msgColor;
        private String funsLevel;
        private String touser_name;
        private String touser_id;
        private String nameTo;
        private String fansDiamond;
        private String managerLevel;
        private String vitality_img;
        private String glid;
        /**
         * Picker selection flag, false by default; LiWuAdapter sets it so that after a tap exactly
         * one item in a page's list is true.
         */
        private boolean select = false;

        /**
         * Number of gifts sent in one go, 1 by default; it multiplies the unit price in
         * getGiviGoldTotal.
         */
        public int give_count = 1;
        public List<CharmArrBean> charm_arr;

        public int luckType;
        public String level;

        @Override
        public String toString() {
            // Builds a new Gson on every call; the output includes every non-transient field,
            // select and give_count among them, keyed by field name.
            return new Gson().toJson(this);
        }

        public String getNameTo() {
            return nameTo;
        }

        public void setNameTo(String nameTo) {
            this.nameTo = nameTo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsgColor() {
            return msgColor;
        }

        public void setMsgColor(String msgColor) {
            this.msgColor = msgColor;
        }

        public String getFunName() {
            return funName;
        }

        public void setFunName(String funName) {
            this.funName = funName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNobiity() {
            return nobiity;
        }

        public void setNobiity(String nobiity) {
            this.nobiity = nobiity;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        /**
         * Alias of the msgColor accessors: getTextColor returns the same value as getMsgColor, and
         * setTextColor overwrites it.
         */
        public String getTextColor() {
            return msgColor;
        }

        public void setTextColor(String textColor) {
            this.msgColor = textColor;
        }

        public String getFunsLevel() {
            return funsLevel;
        }

        public void setFunsLevel(String funsLevel) {
            this.funsLevel = funsLevel;
        }

        public String getTouser_name() {
            return touser_name;
        }

        public void setTouser_name(String touser_name) {
            this.touser_name = touser_name;
        }

        public String getTouser_id() {
            return touser_id;
        }

        public void setTouser_id(String touser_id) {
            this.touser_id = touser_id;
        }

        public String getBanTalkTime() {
            return banTalkTime;
        }

        public void setBanTalkTime(String banTalkTime) {
            this.banTalkTime = banTalkTime;
        }

        public String getFansDiamond() {
            return fansDiamond;
        }

        public void setFansDiamond(String fansDiamond) {
            this.fansDiamond = fansDiamond;
        }

        public String getManagerLevel() {
            return managerLevel;
        }

        public void setManagerLevel(String managerLevel) {
            this.managerLevel = managerLevel;
        }

        public String getVitality_img() {
            return vitality_img;
        }

        public void setVitality_img(String vitality_img) {
            this.vitality_img = vitality_img;
        }

        public String getGlid() {
            return glid;
        }

        public void setGlid(String glid) {
            this.glid = glid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }


        /**
         * Gift fields; giviGold holds the unit price as a string, so any arithmetic on it goes
         * through CommonUtil.getInt.
         */
        private String giviId, giviName, giviDisplay, giviGold;
        private String created_at;
        private String updated_at;

        public String getGiviId() {
            return giviId;
        }

        public void setGiviId(String giviId) {
            this.giviId = giviId;
        }

        public String getGiviName() {
            return giviName;
        }

        public void setGiviName(String giviName) {
            this.giviName = giviName;
        }

        public String getGiviDisplay() {
            return giviDisplay;
        }

        public void setGiviDisplay(String giviDisplay) {
            this.giviDisplay = giviDisplay;
        }

        public String getGiviGold() {
            return giviGold;
        }

        public String getGiviGoldTotal() {
            // Unit price times give_count, returned as a string; e.g. giviGold "20" with
            // give_count 3 gives "60". The price is parsed by CommonUtil.getInt with fallback
            // argument 0, and the int product wraps silently on overflow.
            return "" + CommonUtil.getInt(giviGold, 0) * give_count;
        }

        public void setGiviGold(String giviGold) {
            this.giviGold = giviGold;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
