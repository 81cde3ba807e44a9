/*
 * Models the message-centre summary. It holds a success flag and one ObjBean with an unread count,
 * a service link and two latest tips. Unlike the other replies there is no msg field.
 */
package com.alrolio.mo.bean;

/**
 * Reply of api/Notice/myNotice: unread notice count, customer service url and the latest official (topic) and interaction (notice) tips.
 */
public class MsgNoticeBean {
    /**
     * With no msg field there is no error text to show on failure, only the flag.
     */
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * The unread count arrives as text, for example "3"; parse it before comparing with zero,
         * since Integer.parseInt throws on null or non-digit input.
         */
        private String noticeCount;
        /**
         * Kept as a raw string; check it for null before opening it.
         */
        private String customerService;
        private String topic;
        private String notice;

        public String getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(String noticeCount) {
            this.noticeCount = noticeCount;
        }

        public String getCustomerService() {
            return customerService;
        }

        public void setCustomerService(String customerService) {
            this.customerService = customerService;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
