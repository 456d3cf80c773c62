/*
 * Reads values from a context's theme with fallbacks. resolveTypedValue returns null when the
 * attribute is not in the theme, and each other method builds on it by substituting a default, a
 * fixed dimension resource, or an IllegalArgumentException.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttrs {
    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme()
                .resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    public static boolean getBooleanFromTheme(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveTypedValue(context, attr);
        // Only a TYPE_INT_BOOLEAN value counts; any other type, or an unresolved attribute, yields
        // the default.
        return (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN)
                ? (value.data != 0)
                : defaultValue;
    }

    public static int getMinTouchTargetSize(Context context) {
        TypedValue value = resolveTypedValue(context, R.attr.minTouchTargetSize);
        // Converts to pixels and truncates, e.g. 47.9 px becomes 47.
        return (int)
                ((value != null && value.type == TypedValue.TYPE_DIMENSION)
                        ? value.getDimension(context.getResources().getDisplayMetrics())
                        : context.getResources().getDimension(R.dimen.mtrl_min_touch_target_size));
    }

    public static TypedValue resolveTypedValueOrThrow(
            Context context, int attributeResId, String errorMessageComponentName) {
        TypedValue tv = resolveTypedValue(context, attributeResId);
        if (tv != null) {
            return tv;
        }
        // The message names the attribute through getResourceName.
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        errorMessageComponentName,
                        context.getResources().getResourceName(attributeResId)));
    }
}
