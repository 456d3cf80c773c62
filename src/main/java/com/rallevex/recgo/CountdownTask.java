/*
 * One Runnable type whose work is chosen by kind at construction. target must be the class that
 * kind expects or the cast throws; unlisted kinds do nothing.
 */
package com.rallevex.recgo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.vip.VipActivity;
import com.rallevex.recgo.vip.VipActivity3;

import java.util.Locale;

/**
 * Posted work picked by kind: 9 redraws VipActivity's SKU list once a new list is committed (the
 * selection was moved before), 10 ticks VipActivity3's offer countdown once a second while the page
 * is not paused, 11 restarts BenefitsAdapter's auto-scroll after the user let the list come to rest.
 */
public final class CountdownTask implements Runnable {
    public final int kind;
    public final Object target;

    public CountdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                RecyclerView.Adapter adapter = ((VipActivity) this.target).getRecyclerView().getAdapter();
                // A list that has no adapter yet is left untouched.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 10: {
                VipActivity3 activity = (VipActivity3) this.target;
                // The self-repeating tick stops the first time it runs on a paused page; nothing
                // here posts it again.
                if (activity.isPaused) {
                    return;
                }
                // The offer runs in whole days from the page's opening: the time left in the
                // current day, shown as HH:mm:ss.
                long left = activity.ONE_DAY_MILLIS - (System.currentTimeMillis() - activity.openTimeMillis) % activity.ONE_DAY_MILLIS;
                long seconds = left / 1000L;
                // Example: 3,725,500 ms left gives 3725 s, shown as "01:02:05". The modulo keeps
                // the countdown within one period, so it restarts each time a period passes.
                String text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
                AppCompatTextView timer = (AppCompatTextView) activity.timerView.getValue();
                timer.setText(activity.buildOfferText(text));
                // Reposts this same runnable, so each tick schedules the next one.
                timer.postDelayed(this, 1000L);
                return;
            }
            case 11: {
                BenefitsAdapter adapter = (BenefitsAdapter) this.target;
                HeartRefreshTask scroller = adapter.autoScroller;
                if (scroller == null) {
                    scroller = new HeartRefreshTask(adapter);
                    adapter.autoScroller = scroller;
                }
                adapter.scrolling = true;
                // Removing before posting leaves at most one scroll pending, however often this
                // runs.
                adapter.handler.removeCallbacks(scroller);
                adapter.handler.postDelayed(scroller, 16L);
                return;
            }
            default:
                return;
        }
    }
}
