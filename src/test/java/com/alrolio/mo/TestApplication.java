/*
 * Hooks into Robolectric's per-test lifecycle on the app's own application class. beforeTest turns
 * the click guard back on, so the first tap of a test is not swallowed. afterTest cancels HTTP
 * calls and waits for them to drain before dropping the static singletons, so no callback can
 * still arrive while they are reset.
 */
package com.alrolio.mo;

import com.alrolio.mo.base.MyApplication;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.trtc.TRTCCloud;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/**
 * The app's MyApplication under the test host (robolectric.properties). Around each test it clears
 * what would otherwise outlive one test in the JVM, as a new process would: after the test, its
 * requests still in flight, the default EventBus (the test's screens stay subscribed to it), Glide's singleton, bound to the
 * test's application and screens, and the in-process IM and audio-room stand-ins with the listeners
 * that the test's screens left there; before the test, ButterKnife's static click guard, re-armed only
 * by a looper message that a finished test may never run.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            // The field is private and static, hence reflection and the null receiver.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field surfaces as an IllegalStateException from the test lifecycle.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // requests still in flight would answer into the next test's looper, to this test's screens
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        http.cancelAll();
        // A bounded wait: it polls every 10 ms for at most five seconds. If calls are still
        // running after that, the cleanup goes ahead anyway.
        long end = System.currentTimeMillis() + 5000;
        while (http.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the static defaultInstance nulled, the next EventBus.getDefault creates a new
            // bus, which drops every subscriber left by this test.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Drops Glide's singleton, so the next test builds one bound to its own application.
        Glide.tearDown();
        TIMStandInService.resetForTest();
        TRTCCloud.resetForTest();
    }
}
