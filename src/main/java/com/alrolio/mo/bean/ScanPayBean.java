/*
 * Holds one string, code_url, stored by its setter and returned unchanged by its getter.
 */
package com.alrolio.mo.bean;

/**
 * obj of api/pay (type 4/5): the page where the order is paid.
 */
public class ScanPayBean {

    private String code_url;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }
}
