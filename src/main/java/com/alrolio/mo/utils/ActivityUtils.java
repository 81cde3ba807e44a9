/*
 * Keeps one shared, ordered list of open activities. Screens register through addActivity and
 * unregister through removeActivity, and clearActivity finishes every recorded activity at once.
 */
package com.alrolio.mo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class ActivityUtils {

    private static ActivityUtils instance;
    private final List<Activity> activityList = new ArrayList<>();

    private ActivityUtils() {
    }

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Null activities and ones already recorded are ignored, so each activity appears at most
        // once.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有记录的Activity
     */
    public void clearActivity() {
        // The loop runs over a snapshot taken before clearing, so removeActivity calls made while
        // finishing cannot disturb it, and the list ends up empty.
        List<Activity> list = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : list) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
