/*
 * Sets each tab's text from the string resource at the tab's position in titleResIds, resolved
 * through the resources of the tab's parent view. Both mode branches do the same thing.
 */
package com.rallevex.recgo;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final int mode;
    public final int[] titleResIds;

    public TabConfigurator(int[] titleResIds, int mode) {
        this.mode = mode;
        this.titleResIds = titleResIds;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab eventSource, int i) {
        switch (mode) {
            case 0: {
                // Position must be within the array, or ArrayIndexOutOfBoundsException is thrown.
                int titleResId = titleResIds[i];
                View parent = eventSource.parent;
                // A tab without a parent view has no resources to resolve the text from.
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                eventSource.setText(parent.getResources().getText(titleResId));
                return;
            }
            // Any mode other than 0 takes this branch, with the same effect.
            default: {
                int titleResId = titleResIds[i];
                View parent = eventSource.parent;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                eventSource.setText(parent.getResources().getText(titleResId));
            }
        }
    }
}
