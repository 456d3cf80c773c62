/*
 * An accessibility action that moves a bottom sheet to a fixed state. The behavior and the target
 * state are captured at construction, and each perform call applies that state and ignores the
 * view passed in.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetCommand(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
