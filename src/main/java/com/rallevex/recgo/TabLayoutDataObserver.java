package com.rallevex.recgo;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutDataObserver extends DataSetObserver {
    public final TabLayout tabLayout;

    public TabLayoutDataObserver(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * A data change and an invalidation both trigger the same È call on the tab layout.
     */
    @Override
    public void onChanged() {
        tabLayout.È();
    }

    @Override
    public void onInvalidated() {
        tabLayout.È();
    }
}
