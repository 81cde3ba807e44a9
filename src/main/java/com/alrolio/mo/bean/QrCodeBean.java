/*
 * Holds a success flag, a message and an obj with two strings, an image reference and a link to
 * copy, each returned exactly as its setter stored it.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/QrCode: the member's invite poster and link.
 */
public class QrCodeBean {

    private boolean success;
    private String msg;
    /**
     * Null until set; both img and copy_url live inside it, so a reader must check it before
     * reaching either.
     */
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        private String img;
        private String copy_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCopy_url() {
            return copy_url;
        }

        public void setCopy_url(String copy_url) {
            this.copy_url = copy_url;
        }
    }
}
