/*
 * Only getters exist, so apart from the public imgurl and num these fields can be set only by
 * reflection, as a JSON deserializer does. An entry that was never filled keeps null strings and a
 * num of 0.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of luckDraw (as BaseObjBean&lt;RecordEggBean.ObjBean&gt;): the prizes of one egg draw, each with
 * its picture, name, value and count.
 */
public class RecordEggBean {

    public static class ObjBean {
        /**
         * Stays null if the reply carried no data; getData returns this same list, not a copy.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public String imgurl;
            private String name;
            private String money;
            public int num;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
