/*
 * Adds only a factory to SubRankFragment. newInstance packs the two values into the arguments
 * bundle under "param1" and "param2", where they survive re-creation of the fragment.
 */
package com.alrolio.mo.activity.live.rank;

import android.os.Bundle;

/**
 * One page (day / week / month) of the live ranking popup: the contribution ranking list of
 * {@link SubRankFragment}, started with the popup's two arguments.
 */
public class LiveRankragment extends SubRankFragment {

    public static LiveRankragment newInstance(String param1, String param2) {
        LiveRankragment fragment = new LiveRankragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
