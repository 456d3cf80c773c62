/*
 * Labels the click of the year/day toggle for accessibility. After the default node info is filled
 * in, it adds a click action whose label names the mode the toggle will switch to.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class YearDayToggleAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final MonthViewHolder owner;

    public YearDayToggleAccessibilityDelegate(MonthViewHolder monthViewHolder) {
        this.owner = monthViewHolder;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        String string;
        super.onInitializeAccessibilityNodeInfo(host, info);
        MonthViewHolder monthViewHolder = this.owner;
        // Visibility 0 is View.VISIBLE: while the day frame shows, the label offers year
        // selection, otherwise day selection.
        if (monthViewHolder.dayFrame.getVisibility() == 0) {
            string = monthViewHolder.getString(R.string.mtrl_picker_toggle_to_year_selection);
        } else {
            string = monthViewHolder.getString(R.string.mtrl_picker_toggle_to_day_selection);
        }
        // Id 16 is the platform's click action, so this gives the existing click a label rather
        // than adding a custom action.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, string));
    }
}
