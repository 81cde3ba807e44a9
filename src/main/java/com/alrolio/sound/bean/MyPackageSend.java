/*
 * Container type only: the nested ObjBean holds the charm_arr list of CharmArrBean entries as a
 * public field.
 */
package com.alrolio.sound.bean;

import java.util.List;

/**
 * Reply of givegift and givepsack (as BaseObjBean&lt;MyPackageSend.ObjBean&gt;): the receivers' charm
 * after the gift.
 */
public class MyPackageSend {

    public static class ObjBean {
        public List<CharmArrBean> charm_arr;
    }
}
