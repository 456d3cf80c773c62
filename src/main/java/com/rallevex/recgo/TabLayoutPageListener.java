/*
 * Passes ViewPager2 page events to a TabLayout held only through a WeakReference, and drops each
 * event once the layout has been collected. It remembers the current and previous scroll states,
 * where ViewPager2 uses 0 idle, 1 dragging and 2 settling. That pair decides the flags passed
 * along when the pager scrolls or selects a page.
 */
package com.rallevex.recgo;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends ViewPager2.OnPageChangeCallback {

    public final WeakReference<TabLayout> tabLayoutRef;

    public int scrollState;

    public int previousScrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old state is saved before it is overwritten, so the callbacks below can tell a
        // drag-then-settle from a settle that starts while idle.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.û = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            boolean updateIndicator = true;
            // While settling after a drag, both flags are true. While settling straight from idle,
            // both are false. While settling after settling, only updateIndicator is true. When
            // idle or dragging, both are true.
            boolean updateSelectedTab = state != 2 || this.previousScrollState == 1;
            if (state == 2 && this.previousScrollState == 0) {
                updateIndicator = false;
            }
            tabLayout.Ì(position, positionOffset, updateSelectedTab, updateIndicator, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        // Nothing happens when the page already matches the selected tab or when position is past
        // the last tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            // The second flag is true when idle, or when settling began straight from idle.
            tabLayout.Ê(tabLayout.Æ(position), state == 0 || (state == 2 && this.previousScrollState == 0));
        }
    }
}
