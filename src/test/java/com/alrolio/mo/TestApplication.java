package com.alrolio.mo;

import com.alrolio.mo.base.MyApplication;
import com.bumptech.glide.Glide;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's MyApplication under the test host (robolectric.properties). Around each test it clears
 * what would otherwise outlive one test in the JVM, as a new process would: Glide's singleton, bound
 * to the test's application (after the test), and ButterKnife's static click guard, re-armed only
 * by a looper message that a finished test may never run (before the test).
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Glide.tearDown();
    }
}
