package com.rallevex.recgo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a TabLayout in step with a ViewPager2, with one tab per adapter item and selection
 * mirrored both ways. It can be attached only once.
 */
public final class TabLayoutMediator {
    public RecyclerView.Adapter adapter;
    public boolean attached;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final EventListener tabConfigurator;

    public TabLayoutMediator(
            TabLayout tabLayout,
            ViewPager2 viewPager,
            EventListener tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        tabConfigurator = tabConfigurationStrategy;
    }

    /** Link the TabLayout and the ViewPager2 together. */
    public final void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The adapter is captured once, so a later adapter swap on the pager is not followed.
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an " + "adapter");
        }
        // The flag is set only after both checks pass, so a failed attach can be retried.
        attached = true;

        // Add our custom OnPageChangeCallback to the ViewPager
        viewPager.registerOnPageChangeCallback(
                new TabLayoutPageListener(tabLayout));

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabLayout.addOnTabSelectedListener(
                new PanelSwitchListener(1, viewPager));

        // Register an observer on the pager adapter, then populate the tabs from it
        PagerAdapterObserver observer = new PagerAdapterObserver(this);
        adapter.registerAdapterDataObserver(observer);

        // Now update the scroll position to match the ViewPager's current item
        populateTabs();
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true, true, true);
    }

    public final void populateTabs() {
        // Tabs are rebuilt from scratch on every change. They are added unselected, and the
        // selection is fixed once afterwards.
        tabLayout.removeAllTabs();
        if (adapter != null) {
            int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                TabEntry tab = tabLayout.newTab();
                tabConfigurator.onEvent(tab, i);
                tabLayout.addTab(tab, false);
            }
            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                int lastItem = tabLayout.getTabCount() - 1;
                // The current item can exceed the last tab after the adapter shrinks. Example:
                // item 5 with 3 tabs selects tab 2.
                int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                // Selecting only on a difference avoids a redundant selection event.
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem), true);
                }
            }
        }
    }
}
