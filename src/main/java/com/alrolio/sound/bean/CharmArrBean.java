/*
 * Parsed pair of a uid, read through a getter, and a charm count kept as a public long.
 */
package com.alrolio.sound.bean;

/**
 * One seat's charm value in a gift message (LiWuBean.DataBean.charm_arr): the seat user's uid and
 * his charm after the gift.
 */
public class CharmArrBean {

    private String uid;
    public long charm;

    public String getUid() {
        return uid;
    }
}
