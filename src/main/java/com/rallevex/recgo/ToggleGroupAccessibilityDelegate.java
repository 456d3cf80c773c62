/*
 * Reports each button of a MaterialButtonToggleGroup to accessibility services as a cell in a
 * single-row collection. The column is the count of visible MaterialButtons that come before the
 * button in the group, and the cell is marked selected when the button is checked.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final MaterialButtonToggleGroup group;

    public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup materialButtonToggleGroup) {
        super();
        this.group = materialButtonToggleGroup;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // position of the button among the visible buttons of the group, -1 if not found
        int index = -1;
        if (view instanceof MaterialButton) {
            int visibleChildCount = 0;
            for (int i = 0; i < this.group.getChildCount(); i++) {
                if (this.group.getChildAt(i) == view) {
                    index = visibleChildCount;
                    break;
                }
                // 8 is View.GONE; only gone buttons are skipped, invisible ones still count. With
                // children [A visible, B gone, C], C gets column 1.
                if (this.group.getChildAt(i) instanceof MaterialButton && this.group.getChildAt(i).getVisibility() != 8) {
                    visibleChildCount++;
                }
            }
        }
        // Arguments are row 0, row span 1, column index, column span 1 and selected state; the
        // column stays -1 when the view is not a MaterialButton or is not found among the group's
        // children.
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, ((MaterialButton) view).isChecked()));
    }
}
