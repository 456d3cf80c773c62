/*
 * Switches the main activity's pager from the bottom navigation: the video item maps to page 1 and
 * every other item to page 0. A switch happens only when that page is not already shown. It then
 * logs an analytics event, resets the app context and moves the pager without animation.
 */
package com.rallevex.recgo;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.rallevex.recgo.ui.activity.main.MainActivity;

/**
 * The main screen's bottom navigation: the record item shows the record tab, the video item the studio tab.
 * (The item handler of the first commit stands inlined in BottomNavListener, left out: it reads Material's private listener.)
 */
public final class MainNavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Any item id other than nav_video, an unknown one included, selects page 0.
        int page = item.getItemId() == R.id.nav_video ? 1 : 0;
        // Reselecting the current tab skips both the event and the reset.
        if (activity.binding.pager.getCurrentItem() != page) {
            // As the first commit's item handler (inlined into BottomNavListener, Material's menu callback):
            // the change of tab is a home-page event, and the VIP page source set on the record tab is cleared.
            Analytics2.INSTANCE.logEventWithLocale(activity, "home_page", page == 1 ? "录屏" : "创作");
            AppContainer.from(activity).getAppContext().reset(null);
            activity.binding.pager.setCurrentItem(page, false);
        }
        // Returning true always marks the tapped item as selected, even when the page did not
        // change.
        return true;
    }
}
