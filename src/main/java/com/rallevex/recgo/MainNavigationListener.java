package com.rallevex.recgo;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.rallevex.recgo.ui.activity.main.MainActivity;

/**
 * The main screen's bottom navigation: the record item shows the record tab, the video item the studio tab.
 */
public final class MainNavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int page = item.getItemId() == R.id.nav_video ? 1 : 0;
        if (activity.binding.pager.getCurrentItem() != page) {
            activity.binding.pager.setCurrentItem(page, false);
        }
        return true;
    }
}
