/*
 * Lets tests wait for work that finishes off the main thread. Each round runs the paused main
 * looper's pending messages, checks the condition, then sleeps 20 ms so OkHttp or socket threads
 * can post their results.
 */
package com.alrolio.mo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.util.function.BooleanSupplier;

/** Idles the paused main looper until the app has handled what it waits for (a server reply, a socket frame). */
public final class Wait {
    private Wait() {
    }

    /** Idles until every request that the app has sent is answered and its callback has run. */
    public static void forReplies() {
        // Zero running calls means every reply has reached OkGo. The extra idle runs any callbacks
        // posted after the last check.
        until("the replies", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void until(String what, BooleanSupplier done) {
        // The limit is ten seconds of wall-clock time, not looper time. The condition is checked
        // after each idle and before the deadline test, so a condition met at the deadline still
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
