/*
 * One accessibility delegate serving four kinds of target chosen by type: 0 a CustomSnackbar, 1 a
 * CancelableDialog, 2 a CheckableImageButton, and any other value a NavigationMenuItemView. For
 * type 0, and for type 1 only while the dialog is cancelable, it advertises action 1048576 and a
 * dismissable node and performs that action itself. Type 2 and the rest only report checkable or
 * checked state. The target must match its type or the casts throw ClassCastException.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class TypedAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int type;
    public final Object target;

    public TypedAccessibilityDelegate(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (this.type) {
            case 0:
                // The snackbar is told to dismiss with code 3 and the action is reported handled;
                // other actions go to the default handling.
                if (action == 1048576) {
                    ((CustomSnackbar) ((Target) this.target)).dispatchDismiss(3);
                    return true;
                }
                return super.performAccessibilityAction(view, action, bundle);
            case 1:
                if (action == 1048576) {
                    CancelableDialog cancelableDialog = (CancelableDialog) this.target;
                    // A non-cancelable dialog ignores the action and falls through to the default
                    // handling, returning whatever that returns.
                    if (cancelableDialog.cancelable) {
                        cancelableDialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, action, bundle);
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.type) {
            case 2:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                // After the default population, the event's checked state is copied from the
                // button's Ì field.
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).Ì);
                return;
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.type) {
            case 0:
                // Each branch first lets the À delegate fill the wrapped platform node, then adds
                // its own state on top.
                AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.À;
                this.À.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfoCompat.addAction(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            case 1:
                AccessibilityNodeInfo accessibilityNodeInfo2 = accessibilityNodeInfoCompat.À;
                this.À.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo2);
                // Dismissal is offered only while the dialog is cancelable, matching
                // performAccessibilityAction; otherwise the node is marked not dismissable.
                if (((CancelableDialog) this.target).cancelable) {
                    accessibilityNodeInfoCompat.addAction(1048576);
                    accessibilityNodeInfo2.setDismissable(true);
                    return;
                } else {
                    accessibilityNodeInfo2.setDismissable(false);
                    return;
                }
            case 2:
                AccessibilityNodeInfo accessibilityNodeInfo3 = accessibilityNodeInfoCompat.À;
                this.À.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo3);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                // Checkable and checked come from the button's Í and Ì fields.
                accessibilityNodeInfo3.setCheckable(checkableImageButton.Í);
                accessibilityNodeInfo3.setChecked(checkableImageButton.Ì);
                return;
            default:
                AccessibilityNodeInfo accessibilityNodeInfo4 = accessibilityNodeInfoCompat.À;
                this.À.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo4);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) this.target;
                // Menu items report only checkability, from the item view's â field; the checked
                // state is left as the default initialization set it.
                accessibilityNodeInfo4.setCheckable(navigationMenuItemView.â);
                return;
        }
    }
}
