package com.alrolio.mo;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alrolio.mo.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.Backend;

/**
 * The start: `mvn -q test -Dtest=AppStart`. Starts the backend stand-in, lets Robolectric create
 * MyApplication and launch the manifest's launcher activity, runs the clock past the splash
 * countdown and prints where the app ends. The signature check stays in force: no certificate here
 * matches the maker's release certificate, so the splash closes and no other screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity splash = controller.get();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher: " + launcher.getName() + ", shows: " + texts(splash.getWindow().getDecorView()));
        // isFinishing right after setup means the activity called finish somewhere between create
        // and resume.
        boolean refused = splash.isFinishing();
        if (refused) {
            controller.pause().stop().destroy(); // as the host does with an activity that finished itself
        }
        // The paused looper runs delayed messages only when its clock moves. Four seconds covers
        // the countdown, so any delayed start would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Takes the oldest intent started through the application, or null if none was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("signature check: " + (refused ? "refused; the splash closed" : "passed"));
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getClassName()));

        assertTrue("the signature check ends the splash", refused);
        assertNull("no screen opens past the check", next);
    }

    /**
     * The texts of a view tree, with a placeholder so an empty screen still prints something
     * readable.
     */
    static String texts(View v) {
        String shown = Views.texts(v);
        return shown.isEmpty() ? "(no text)" : shown;
    }
}
