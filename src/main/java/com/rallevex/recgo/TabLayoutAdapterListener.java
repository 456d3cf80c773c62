/*
 * Keeps a TabLayout in step with its ViewPager's adapter: when the pager's adapter changes, the
 * new adapter goes to the tab layout along with the current autoRefresh setting.
 */
package com.rallevex.recgo;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutAdapterListener implements ViewPager.OnAdapterChangeListener {
    public boolean autoRefresh;
    public final TabLayout tabLayout;

    public TabLayoutAdapterListener(TabLayout tabLayout2) {
        this.tabLayout = tabLayout2;
    }

    @Override
    public final void onAdapterChanged(ViewPager viewPager, PagerAdapter pagerAdapter) {
        TabLayout tabLayout2 = this.tabLayout;
        // Adapter changes from any pager other than the one the tab layout is bound to are
        // ignored.
        if (tabLayout2.viewPager == viewPager) {
            tabLayout2.setPagerAdapter(pagerAdapter, this.autoRefresh);
        }
    }
}
