/*
 * Shared static helpers for the messages tests, on a class that cannot be made. fresh resets
 * TIMStandInService and the message settings and must run before shell, which starts MainActivity
 * and waits for its IM login. Tests then add other users with user and find, tap and drag views.
 * Waiting comes in two kinds: Wait.until polls for a condition, and idling the main looper runs
 * posted work, which also lets a new tap through.
 */
package com.alrolio.mo.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.fragment.NewMsgFragment;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.uikit.BaseUIKitConfigs;
import com.tencent.qcloud.uikit.TUIKit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Backend;

/** Shared steps of the messages tests: a fresh IM service, the shell with the messages tab, finding views. */
final class Im {
    private Im() {
    }

    /** The IM service as a new process finds it (MyApplication has initialised the SDK). */
    static void fresh() throws ReflectiveOperationException {
        // The service is reset before TUIKit is initialised again and before any shell logs in.
        TIMStandInService.resetForTest();
        TUIKit.init(RuntimeEnvironment.getApplication(), 0, BaseUIKitConfigs.getDefaultConfigs());
        // the message settings as a new install has them (MyApplication seeds 0 = on); blankj's SPUtils
        // keeps one store for the whole JVM, so an earlier test's choices would still be there
        for (String key : new String[] {"set_sound", "set_sound_zd", "set_message_dy"}) {
            SPUtils.getInstance().put(key, 0);
        }
    }

    /** A tap, a moment after the last one (ButterKnife ignores a second tap in the same main-loop turn). */
    static void tap(View v) {
        // Idling runs all posted work first, so this click lands in a later main-loop turn than
        // the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Another user, as that user's own client has set up its IM profile. */
    static void user(String id, String name, int gender, long level, String allowType) {
        TIMStandInService.putUserProfile(id, name, "http://api.example/avatar/" + id + ".png", gender, level, allowType);
    }

    /**
     * A message holding one text element, used both for delivering incoming messages and for
     * direct sends through the service.
     */
    static TIMMessage text(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    /** The logged-in shell: MainActivity has logged the user in to IM. */
    static ActivityController<MainActivity> shell(String me) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup alone does not prove the login, so the wait polls the service's logged-in user
        // until it equals me.
        Wait.until("IM login", () -> me.equals(TIMStandInService.getLoginUser()));
        return main;
    }

    /** The shell with the messages tab shown, its first answer in. */
    static NewMsgFragment messagesTab(MainActivity main) {
        // Taps the messages tab, then waits for the fragment to exist and for its tip view to
        // show, which marks its first answer as in.
        tab(main).performClick();
        Wait.until("messages tab", () -> fragment(main, NewMsgFragment.class) != null);
        View tab = fragment(main, NewMsgFragment.class).getView();
        Wait.until("tips", () -> shown(tab, R.id.msg_guan_tip_tv));
        return fragment(main, NewMsgFragment.class);
    }

    /** The user leaves the screen and is back on the one below (which resumes). */
    static void back(ActivityController<?> screen, ActivityController<?> below) {
        // The order follows a back press: the top screen pauses, the one below restarts and
        // resumes, and only then is the top stopped and destroyed.
        screen.pause();
        below.restart().start().resume();
        screen.stop().destroy();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or null when none is added
        // yet; callers wait on that.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        // A missing view counts as not shown, and isShown is true only if the view and its
        // ancestors are visible and attached.
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    /** The screen the last tap opened (older starts, e.g. the shell's permission request, are passed over). */
    static Intent next(Activity from) {
        Intent last = null;
        // Drains the whole queue of started activities and keeps the last one with a component;
        // with a queue of X (no component), A and B it returns B, and null on an empty queue.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null) {
                last = i;
            }
        }
        return last;
    }

    /** The first view under root whose text is exactly text, or null. */
    static View withText(View root, String text) {
        // Only views that are shown match, and the search is depth first, returning the earliest
        // match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View tab(MainActivity main) {
        return main.findViewById(R.id.rb_home_sheng);
    }

    /** A finger drags vertically over v by dy pixels (negative: up) and lets go. */
    /** Pulls the list in refresh up past its last row: load more. */
    static void pullUp(View refresh, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last pull's spinner has closed
        // The returned row is not used; the call scrolls the last row into view so the drag starts
        // at the end of the list.
        row(list, rows(list) - 1);
        drag(refresh, -1500);
    }

    /** Pulls the list in refresh down from its first row: refresh. */
    static void pullDown(View refresh, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(list, 0);
        drag(refresh, 1500);
    }

    static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // The drag goes down at y 1000, moves a quarter of dy and then all of it, and lifts; for
        // dy of -1500 that is 1000, then 625, then -500.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 1000 + dy / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    /** The row views a RecyclerView shows now. */
    static int rows(RecyclerView rv) {
        // Counts adapter items rather than attached views, and is zero until an adapter is set.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Binds and returns the row view at position (scrolling it into view). */
    static View row(RecyclerView rv, int position) {
        // Scrolling, then measuring and laying out at 1080 by 1920, binds the holder for position
        // without waiting for a frame; null if it is still not laid out.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** How many requests the app has made to path. */
    static long count(Backend backend, String path) {
        // Runs of slashes are collapsed first, so //api//checkFriend counts as /api/checkFriend.
        return backend.requests.stream().filter(r -> r.path.replaceAll("/+", "/").equals(path)).count();
    }

    /** Waits until the app has made n requests to path and handled their answers. */
    static void answered(Backend backend, String path, int n) {
        // Needs at least n requests and no running OkHttp call, then idles the main looper so
        // callbacks posted by the answers have run.
        Wait.until(n + " answers of " + path, () -> count(backend, path) >= n
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
