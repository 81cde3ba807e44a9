package com.alrolio.mo.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.Views;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivity;
import com.alrolio.sound.fragment.SoundHomeTuiJianFragment;
import com.tencent.trtc.TRTCCloud;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.RoomEndpoints;

/** The way into a voice room, as a user goes: the shell, then the room icon or a listed room. */
final class Rooms {
    private Rooms() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens a test opened, as the host would, so that none of them stays on the
     * event bus for the next test.
     */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    static ActivityController<MainActivity> shell() {
        closeAll();
        org.robolectric.shadows.ShadowToast.reset();
        TRTCCloud.resetForTest();
        SoundLiveOnLineActivity.lastRoom = -1;
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(shell);
        return shell;
    }

    /** Builds the screen that an activity started last. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** The intent of the last started screen of a class (skipping others, such as the permission request). */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())));
        if (intent == null) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start");
        }
        return intent;
    }

    /** The room once it shows its seats from the server. */
    /** The shell and the room last opened, for a test that closes them as the host would. */
    static ActivityController<MainActivity> shell;
    static ActivityController<SoundLiveOnLineActivity> roomScreen;

    static SoundLiveOnLineActivity shown(ActivityController<SoundLiveOnLineActivity> c, String ownerName) {
        roomScreen = c;
        opened.add(c);
        SoundLiveOnLineActivity room = c.get();
        Wait.until("the seats", () -> ownerName.equals(text(room, R.id.sound_live_user_name)));
        return room;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, joined with " | ". */
    static String texts(View v) {
        return Views.texts(v);
    }

    /** Taps the list row (the RecyclerView child) that shows a text. */
    static void tapRow(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The shown window (a popup) that holds a view of this id: that view. */
    static View window(int id) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(global);
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = ((View) roots.get(i)).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no window shows " + id);
    }

    /** Taps the nearest view that takes taps around a shown text (a grid cell, a list row). */
    static void tapText(View root, String text) {
        Wait.until("a view showing " + text, () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles until no request of the app is under way and its replies are handled. */
    static void settle() {
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        int[] quiet = {0};
        Wait.until("the app's requests", () -> {
            quiet[0] = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** Runs the main looper's clock on (delayed posts: the entry notice, a face's result). */
    static void after(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The latest toast's text; the utilcode toasts carry it in their own view. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (t == null || (text != null && !text.isEmpty()) || t.getView() == null) {
            return text;
        }
        String shown = texts(t.getView());
        return shown.isEmpty() ? text : shown;
    }

    static void waitToast(String text) {
        Wait.until("toast " + text, () -> text.equals(toast()));
    }

    static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** One's own room, from the home tab's room icon. */
    static SoundLiveOnLineActivity openOwn(String ownerName) {
        MainActivity main = shell().get();
        tap(main, R.id.sound_home_iv);
        return shown(next(main, SoundLiveOnLineActivity.class), ownerName);
    }

    /** A listed room, from the home tab's list. */
    static SoundLiveOnLineActivity joinListed(String title, String ownerName) {
        MainActivity main = shell().get();
        View[] list = new View[1];
        Wait.until("the room list", () -> (list[0] = listShowing(main, title)) != null);
        tapRow(list[0], title);
        return shown(next(main, SoundLiveOnLineActivity.class), ownerName);
    }

    /** The category page's room list that shows a title, whichever page that is. */
    private static View listShowing(MainActivity main, String title) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof SoundHomeTuiJianFragment && f.getView() != null && find(f.getView(), title) != null) {
                    return f.getView().findViewById(R.id.sound_rv);
                }
            }
        }
        return null;
    }

    /** The shown sheet (a dialog or fragment) of a tag, once its view is there; its root view. */
    static View sheet(AppCompatActivity a, String tag) {
        Wait.until("the sheet " + tag, () -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isAdded() && !f.isRemoving() && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps a view of a sheet and waits until the sheet has closed. */
    static void choose(AppCompatActivity a, String tag, int id) {
        tap(sheet(a, tag).findViewById(id));
        Wait.until("the sheet " + tag + " closes", () -> a.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** The custom commands sent by this client with a command id, as text. */
    static List<String> sent(int cmd) {
        List<String> out = new ArrayList<>();
        for (TRTCCloud.SentCustomCmdMsg m : TRTCCloud.getSentCustomCmdMsgs()) {
            if (m.cmdID == cmd) {
                out.add(new String(m.data));
            }
        }
        return out;
    }

    static RoomEndpoints.Room room(Backend b, String id) {
        return b.area(RoomEndpoints.class).rooms.get(id);
    }
}
