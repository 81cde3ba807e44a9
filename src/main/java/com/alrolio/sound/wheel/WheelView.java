/*
 * Shows a vertical window of adapter item views centred on the current item and moves that window
 * in whole-item steps. Every change of adapter, visible count, cyclic flag, current item or
 * adapter data leads to rebuildItems. rebuildItems asks the adapter for a view per slot, reuses
 * each slot's previous view, then makes the LinearLayout's children match itemViews. scroll drives
 * setCurrentItem from a ValueAnimator, so listeners hear one start and one finish per scroll call,
 * while a rebuild happens at each distinct animated value.
 */
package com.alrolio.sound.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter, visibleItems at a time with the current item in
 * the middle. scroll(n, time) turns it by n items over time ms, slowing down towards the end, and
 * tells the scrolling listeners when it starts and stops. A cyclic wheel wraps round, so the
 * current item is always 0 .. count - 1.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Index into the adapter's items. setCurrentItem and rebuildItems keep it in 0..count-1
     * whenever there are items.
     */
    private int currentItem = 0;
    /**
     * At least 1 once set through setVisibleItems. With an even count the extra slot goes above
     * the current item: with 4 slots they show current-2 .. current+1.
     */
    private int visibleItems = 5;
    private boolean isCyclic = false;
    /**
     * True between startScrolling and finishScrolling, so listeners never get two starts or two
     * finishes in a row.
     */
    private boolean isScrolling;
    /**
     * The running animation, or the last one. A new scroll cancels it first.
     */
    private ValueAnimator scroller;
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    /**
     * One view per visible slot, top to bottom. The layout's children are kept identical to this
     * list.
     */
    private final List<View> itemViews = new ArrayList<>();
    /**
     * Views that came from getEmptyItem (or stand in for it); they are never handed back to
     * getItem as a view to reuse, and item views never to getEmptyItem.
     */
    private final List<View> emptyViews = new ArrayList<>();

    /**
     * Both callbacks rebuild against the new count, which also pulls currentItem back into range.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The old adapter is unregistered before the new one is registered, so the old adapter can no
     * longer trigger rebuilds. The caches are cleared so views from the old adapter are never
     * offered to the new one as convertView.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        emptyViews.clear();
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // Values below 1 become 1, so 0 and -3 both give one slot.
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuildItems();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items the call is ignored and currentItem keeps its old value, which
        // rebuildItems clamps later.
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // The double modulo keeps negative indexes in range. With 5 items, -1 gives ((-1 % 5)
            // + 5) % 5 = 4, and 7 gives 2.
            index = ((index % count) + count) % count;
        } else {
            // A non-cyclic wheel clamps instead: with 5 items, 9 gives 4 and -2 gives 0.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // No rebuild when the wrapped or clamped index is unchanged, so repeated animator frames
        // at one value cost nothing.
        if (index != currentItem) {
            currentItem = index;
            rebuildItems();
        }
    }

    /**
     * Turns the wheel by itemsToScroll items (negative = backwards) over time ms.
     */
    public void scroll(int itemsToScroll, int time) {
        // Cancelling the running animation fires its end callback, which finishes that scroll
        // before this one starts.
        if (scroller != null) {
            scroller.cancel();
        }
        // Captured once, so every frame is an offset from where this scroll began, not from the
        // item the last frame set.
        final int start = currentItem;
        // Animates the offset from 0 to itemsToScroll. The decelerating interpolator makes the
        // steps come quickly at first and slowly at the end. A negative time becomes 0.
        scroller = ValueAnimator.ofInt(0, itemsToScroll);
        scroller.setDuration(Math.max(0, time));
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCurrentItem(start + (Integer) animation.getAnimatedValue());
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            // Kept per scroll, so a cancelled run does not jump to its target when onAnimationEnd
            // follows the cancel.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // Lands exactly on the target even if the last frame fell short.
                    // setCurrentItem clamps it on a non-cyclic wheel: on item 3 of 5, scrolling by
                    // 5 ends at item 4.
                    setCurrentItem(start + itemsToScroll);
                }
                finishScrolling();
            }
        });
        // Listeners hear the start before any frame can change the item.
        startScrolling();
        scroller.start();
    }

    private void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            // Iterates over a copy, so a listener may add or remove listeners from inside its
            // callback.
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Shows the visibleItems items around the current one, reusing the item views.
     */
    private void rebuildItems() {
        int count = getItemsCount();
        // With no adapter or no items the wheel shows nothing. itemViews and emptyViews keep their
        // views for the next rebuild.
        if (count == 0) {
            removeAllViews();
            return;
        }
        // Handles a data set that shrank below currentItem. A cyclic wheel wraps (8 with 5 items
        // gives 3); a non-cyclic one takes the last item.
        if (currentItem >= count) {
            currentItem = isCyclic ? currentItem % count : count - 1;
        }
        // Index of the top slot. With current 0 and 5 visible it is -2, so the slots show -2..2.
        // On a non-cyclic wheel the first two slots are empty; on a 5-item cyclic wheel they show
        // items 3 and 4.
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            }
            View cached = i < itemViews.size() ? itemViews.get(i) : null;
            // A slot's previous view goes back only to the same kind of call, so an empty
            // placeholder never becomes an item's convertView, and an item view is never passed to
            // getEmptyItem.
            boolean cachedEmpty = cached != null && emptyViews.contains(cached);
            View view;
            if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, cachedEmpty ? null : cached, this);
                // The adapter may return a view that was an empty view before, so the view loses
                // that mark here.
                emptyViews.remove(view);
            } else {
                view = viewAdapter.getEmptyItem(cachedEmpty ? cached : null, this);
                if (view == null) {
                    // A placeholder, so every slot holds a view and takes its share of the layout
                    // weight.
                    view = new View(getContext());
                }
                if (!emptyViews.contains(view)) {
                    emptyViews.add(view);
                }
            }
            // A slot view that has been replaced leaves emptyViews, so the list only tracks views
            // still in itemViews.
            if (cached != null && cached != view) {
                emptyViews.remove(cached);
            }
            if (i < itemViews.size()) {
                itemViews.set(i, view);
            } else {
                itemViews.add(view);
            }
        }
        // When visibleItems shrinks, trailing slots are dropped along with their empty marks.
        while (itemViews.size() > visibleItems) {
            emptyViews.remove(itemViews.remove(itemViews.size() - 1));
        }
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            // A slot whose child is already the right view is left alone, so unchanged slots are
            // not removed and added again.
            if (i < getChildCount() && getChildAt(i) == view) {
                continue;
            }
            // A view already in this layout at another index is detached first, because addView
            // throws for a view that already has a parent.
            if (view.getParent() == this) {
                removeView(view);
            }
            // Each slot gets weight 1, so the slots share the height evenly.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
            addView(view, i, params);
        }
        // Children beyond the slot count are removed from the end. They are left over from a
        // larger wheel or pushed down by the inserts above.
        while (getChildCount() > itemViews.size()) {
            removeViewAt(getChildCount() - 1);
        }
    }
}
