/*
 * Nested reply holder: success and msg at the top, and obj wrapping the psack list of PsackBean
 * entries. Only three PsackBean members can change after parsing: num through setNum, checked
 * through setChecked, and the public give_count.
 */
package com.alrolio.sound.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gitpsack: the user's backpack. Each PsackBean is one gift kind with its stock (num);
 * name may come as "礼物:xxx". checked and give_count are set by the backpack pages (selection and
 * the count to send).
 */
public class MyPackageBean {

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
        private List<PsackBean> psack;

        public List<PsackBean> getPsack() {
            return psack;
        }

        /**
         * Serializable, so every field, including checked and give_count, goes along whenever an
         * entry is serialized.
         */
        public static class PsackBean implements Serializable {
            private int id;
            private String name;
            private String imgurl;
            private String gifurl;
            private int money;
            private int num;

            private boolean checked;
            /**
             * Initialised to 1, so a newly built entry sends one item unless a page changes it.
             */
            public int give_count = 1;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getGifurl() {
                return gifurl;
            }

            public int getMoney() {
                return money;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                // The only setter among the reply's fields, so the stock shown can be changed
                // locally.
                this.num = num;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
