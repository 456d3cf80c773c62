/*
 * Creates a Material transient bottom bar and keeps the AccessibilityManager from the context of
 * its parent view.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class CustomSnackbar extends BaseTransientBottomBar {
    /**
     * Two theme attributes, button style first and text view style second.
     */
    public static final int[] SNACKBAR_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;

    public CustomSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // The service lookup uses the parent view's context, not the context argument passed to
        // the constructor.
        this.accessibilityManager = (AccessibilityManager)parent.getContext().getSystemService("accessibility");
    }

}
