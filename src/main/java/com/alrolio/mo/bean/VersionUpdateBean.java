/*
 * The outer class has no fields; only the nested ObjBean holds data, two read-only strings with no
 * setters.
 */
package com.alrolio.mo.bean;

/**
 * 版本更新信息
 */
public class VersionUpdateBean {

    public static class ObjBean {
        /** 安卓安装包地址 */
        private String and_path;
        /** 服务器版本号 */
        private String num;

        public String getAnd_path() {
            return and_path;
        }

        public String getNum() {
            return num;
        }
    }
}
