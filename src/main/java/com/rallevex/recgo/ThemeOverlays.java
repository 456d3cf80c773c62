/*
 * Wraps a Context in the theme overlay named by a view's materialThemeOverlay attribute, then
 * layers extra styles and the view's own theme attribute on top. The original context is returned
 * when no overlay is set or the context already wraps the same overlay.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // No extra style attributes, so only the overlay and the theme attribute are applied.
        return wrapWithStyles(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithStyles(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] styleAttrs) {
        int resourceId = 0;
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId2 = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Comparing theme resource ids stops a second wrapper when the context already carries
        // this overlay.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId2;

        if (resourceId2 == 0 || alreadyWrapped) {
            return context;
        }

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, resourceId2);
        int[] styleResIds = new int[styleAttrs.length];
        if (styleAttrs.length > 0) {
            TypedArray stylesArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
            int index = 0;
            while (index < styleAttrs.length) {
                styleResIds[index] = stylesArray.getResourceId(index, resourceId);
                index++;
                resourceId = 0;
            }
            stylesArray.recycle();
        }
        // Styles are applied in styleAttrs order with force true, so a later style overrides
        // attributes set by an earlier one; ids of 0 mean unset and are skipped.
        for (int styleRes : styleResIds) {
            if (styleRes != 0) {
                contextThemeWrapper.getTheme().applyStyle(styleRes, true);
            }
        }
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId3 = themeArray.getResourceId(0, 0);
        int resourceId4 = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme at index 0 wins; the app-level theme at index 1 is used only when index 0
        // gives 0. Applied last, it overrides the styles above.
        if (resourceId3 == 0) {
            resourceId3 = resourceId4;
        }
        if (resourceId3 != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId3, true);
        }
        return contextThemeWrapper;
    }
}
