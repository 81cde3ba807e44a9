/*
 * Keeps two structures in step: items, the views currently counted as shown, in display order, and
 * ends, each view's expiry time on the uptime clock. put either refreshes a matching item, or
 * makes room and adds a new one. Every change arranges a single repeating check on the main-thread
 * handler, which removes items past their end. The check stops itself when nothing is shown or the
 * layout is paused; onResume restarts it and onDestroy drops everything. The bean kept as each
 * view's tag is whatever generateBean returns, not the one passed to put.
 */
package com.alrolio.mo.activity.live.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.alrolio.mo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gift-combo list of the voice room: each gift sent shows as one item (sender, gift, "xN") for the
 * gift's stay time. A gift from the same sender with the same gift id while its item is shown adds
 * to that item's count (combo) and restarts its stay. At most {@link #MAX_GIFT} items show at once;
 * a new gift when all are taken pushes out the item refreshed longest ago.
 * What an item looks like and how it animates is left to the {@link GiftAdapter}.
 */
public class RewardLayout extends LinearLayout {

    /**
     * Gifts shown at the same time.
     */
    public static final int MAX_GIFT = 3;
    /**
     * How often shown items are checked for the end of their stay.
     */
    private static final long CHECK_INTERVAL = 300;

    /**
     * Stored raw, so every call through it is unchecked. Beans passed in must match the adapter's
     * T, or a ClassCastException surfaces inside the adapter.
     */
    private GiftAdapter adapter;
    /**
     * Items now shown, each view carrying its own copy of the bean as tag.
     */
    private final List<View> items = new ArrayList<>();
    /**
     * When each shown item's stay ends (uptime clock), moved on by every combo.
     */
    private final Map<View, Long> ends = new HashMap<>();
    /**
     * Uses the main looper, so the checker and the delayed view removals run on the UI thread. The
     * lists have no locking, so put and the lifecycle calls belong on that thread too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;
    /**
     * True while a check is posted, so repeated scheduleCheck calls never queue more than one
     * checker.
     */
    private boolean checking;

    private final Runnable checker = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that the scheduleCheck at the end can post the next round.
            checking = false;
            if (paused) {
                return;
            }
            removeExpired();
            scheduleCheck();
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T extends GiftIdentify> void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows one sent gift: adds to a shown item of the same sender and gift, or shows a new item.
     */
    @SuppressWarnings("unchecked")
    public void put(GiftIdentify bean) {
        if (adapter == null || bean == null) {
            return;
        }
        // Wall-clock time, used only to order items for eviction; expiry is measured separately on
        // the uptime clock.
        long now = System.currentTimeMillis();
        for (View view : items) {
            GiftIdentify shown = (GiftIdentify) view.getTag();
            // A match updates the shown item in place. Its send size is replaced by the new
            // gift's, not added to it, and its stay restarts from now. For example, with a stay of
            // 3000 ms an item first shown at uptime 10000 ends at 13000; a combo at 12000 moves
            // the end to 15000.
            if (adapter.checkUnique(shown, bean)) {
                shown.setTheSendGiftSize(bean.getTheSendGiftSize());
                shown.setTheGiftStay(bean.getTheGiftStay());
                shown.setTheLatestRefreshTime(now);
                adapter.onUpdate(view, shown);
                view.setTag(shown);
                ends.put(view, SystemClock.uptimeMillis() + shown.getTheGiftStay());
                scheduleCheck();
                return;
            }
        }
        // Evicts before adding, so no more than MAX_GIFT items are ever counted. If generateBean
        // then returns null, the list is left one item shorter.
        if (items.size() >= MAX_GIFT) {
            kickOldest();
        }
        GiftIdentify own = adapter.generateBean(bean);
        if (own == null) {
            return;
        }
        own.setTheLatestRefreshTime(now);
        // Set before the add, so the index equals the item's position in items.
        own.setTheCurrentIndex(items.size());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_reward_gift_item, this, false);
        view = adapter.onInit(view, own);
        view.setTag(own);
        items.add(view);
        // Every view in items must have an entry in ends, because removeExpired unboxes
        // ends.get(view) without a null check.
        ends.put(view, SystemClock.uptimeMillis() + own.getTheGiftStay());
        addView(view);
        adapter.addAnim(view);
        scheduleCheck();
    }

    public void onResume() {
        paused = false;
        scheduleCheck();
    }

    /**
     * Expiry times keep running while paused, so any item past its end is removed at the first
     * check after onResume.
     */
    public void onPause() {
        paused = true;
        handler.removeCallbacks(checker);
        checking = false;
    }

    public void onDestroy() {
        paused = true;
        // Passing null removes every posted runnable, including pending out-animation removals;
        // removeAllViews then takes those views away directly.
        handler.removeCallbacksAndMessages(null);
        checking = false;
        items.clear();
        ends.clear();
        removeAllViews();
    }

    private void scheduleCheck() {
        if (!paused && !checking && !items.isEmpty()) {
            checking = true;
            handler.postDelayed(checker, CHECK_INTERVAL);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeExpired() {
        long now = SystemClock.uptimeMillis();
        // Iterates over a copy because matching views are removed from items inside the loop.
        for (View view : new ArrayList<>(items)) {
            GiftIdentify bean = (GiftIdentify) view.getTag();
            if (now >= ends.get(view)) {
                // Taken out of items at once, so an item still playing its out animation no longer
                // counts toward MAX_GIFT, even though its view is still on screen.
                items.remove(view);
                ends.remove(view);
                animateOut(view);
                adapter.onComboEnd(bean);
            }
        }
        reindex();
    }

    @SuppressWarnings("unchecked")
    private void kickOldest() {
        // Sorts a copy with compareTo, so the first entry is the item refreshed longest ago. Only
        // called when MAX_GIFT items are shown, so get(0) always exists. That item leaves at once,
        // with no out animation.
        List<View> sorted = new ArrayList<>(items);
        Collections.sort(sorted, (a, b) -> ((GiftIdentify) a.getTag()).compareTo((GiftIdentify) b.getTag()));
        View oldest = sorted.get(0);
        items.remove(oldest);
        ends.remove(oldest);
        removeView(oldest);
        adapter.onKickEnd((GiftIdentify) oldest.getTag());
        reindex();
    }

    private void reindex() {
        for (int i = 0; i < items.size(); i++) {
            ((GiftIdentify) items.get(i).getTag()).setTheCurrentIndex(i);
        }
    }

    /**
     * Plays the adapter's out animation, then takes the view away.
     */
    private void animateOut(final View view) {
        AnimationSet out = adapter.outAnim();
        long duration = 0;
        if (out != null) {
            // Without an out animation the duration stays 0, so the view is removed on the next
            // message loop.
            duration = out.computeDurationHint();
            view.startAnimation(out);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                removeView(view);
            }
        }, duration);
    }

    /**
     * What a gift item looks like and how it moves; T is the gift bean type.
     */
    public interface GiftAdapter<T extends GiftIdentify> {

        /**
         * Fills a new item view for the gift; returns the view to show.
         */
        View onInit(View view, T bean);

        /**
         * Updates a shown item for a combo (bean = the shown item's bean, its send size set to the
         * new gift's); returns the view.
         */
        View onUpdate(View view, T bean);

        /**
         * Starts the entry animation of a new item.
         */
        void addAnim(View view);

        /**
         * Animation played when an item leaves at the end of its stay.
         */
        AnimationSet outAnim();

        /**
         * Whether newItem continues the combo of oldItem.
         */
        boolean checkUnique(T oldItem, T newItem);

        /**
         * A copy of the given bean for the layout to keep and update.
         */
        T generateBean(T bean);

        /**
         * An item ended at the end of its stay.
         */
        void onComboEnd(T bean);

        /**
         * An item was pushed out by a newer gift.
         */
        void onKickEnd(T bean);
    }
}
