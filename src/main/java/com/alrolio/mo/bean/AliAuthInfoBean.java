/*
 * Holds a reply made of a message, auth info, a success value and attributes, all kept as public
 * strings.
 */
package com.alrolio.mo.bean;

public class AliAuthInfoBean {
    public String msg;
    public String auth_info;
    public String success;
    public String attributes;
}
