/*
 * Intercepts bottom navigation taps in MainActivity so that the record and video items drive a
 * two-page pager and their animated icons. The navigation view's selected listener supplies the
 * activity. A tapped record or video item hides both icons, zeroes the other icon's progress and
 * shows its own. Then, if the pager is on the other page, it logs an analytics event, resets the
 * settings and switches pages. Record maps to page 0 and video to page 1.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class BottomNavListener implements MenuBuilder.Callback {
    /**
     * Kept only to reach the view's selected listener at the moment of each tap.
     */
    public final BottomNavigationView navView;

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    public BottomNavListener(BottomNavigationView bottomNavigationView) {
        this.navView = bottomNavigationView;
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The listener is read on every tap and cast to MainNavigationListener, so a listener of
        // another type fails with ClassCastException. With no listener set, the method returns
        // false and touches no icon.
        NavigationListener cn = this.navView.selectedListener;
        if (cn != null) {
            MainActivity activity = ((MainNavigationListener) cn).activity;
            Intrinsics.checkNotNullParameter(item, "it");
            switch (item.getItemId()) {
                case R.id.nav_record:
                    // Only a record-icon progress of exactly 0 acts. For example, with progress
                    // 0.5 a tap on record leaves the icons and the pager unchanged and returns
                    // false.
                    if (activity.getRecordIcon().state.getProgress() == 0.0f) {
                        activity.getVideoIcon().hide();
                        activity.getRecordIcon().hide();
                        activity.getVideoIcon().setProgress(0.0f);
                        activity.getRecordIcon().show();
                        MediaBinding mediaBinding = activity.binding;
                        // binding is a late-initialized property, so reading it before the
                        // activity sets it throws UninitializedPropertyAccessException rather than
                        // a plain NullPointerException.
                        if (mediaBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Logging, the settings reset and the page change happen only when moving
                        // away from page 1. If the pager already shows page 0, the icons still
                        // change but nothing else does.
                        if (mediaBinding.pager.getCurrentItem() == 1) {
                            Analytics2 player = Analytics2.INSTANCE;
                            player.logEvent(activity, "home_page", "创作");
                            int i2 = App.ZERO;
                            AppContainer.fromActivity(activity).getSettings().reset(null);
                            MediaBinding mediaBinding2 = activity.binding;
                            if (mediaBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mediaBinding2.pager.setCurrentItem(0);
                            return false;
                        }
                    }
                    return false;
                case R.id.nav_video:
                    // Mirrors the record branch with the roles swapped: the video icon's progress
                    // must be 0, and the pager moves from page 0 to page 1.
                    if (activity.getVideoIcon().state.getProgress() == 0.0f) {
                        activity.getRecordIcon().hide();
                        activity.getVideoIcon().hide();
                        activity.getRecordIcon().setProgress(0.0f);
                        activity.getVideoIcon().show();
                        MediaBinding mediaBinding3 = activity.binding;
                        if (mediaBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (mediaBinding3.pager.getCurrentItem() == 0) {
                            Analytics2 player2 = Analytics2.INSTANCE;
                            player2.logEvent(activity, "home_page", "录屏");
                            int i3 = App.ZERO;
                            AppContainer.fromActivity(activity).getSettings().reset(null);
                            MediaBinding mediaBinding4 = activity.binding;
                            if (mediaBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mediaBinding4.pager.setCurrentItem(1);
                            return false;
                        }
                    }
                    return false;
                default:
                    // Under MenuBuilder.Callback a true result reports the selection as handled;
                    // the record and video branches report false instead.
                    return true;
            }
        }
        return false;
    }
}
