/*
 * Static helpers that read styled attribute values. The color, tint color and drawable readers
 * follow one pattern: if the index holds a nonzero resource id and the compat loader returns
 * non-null, that result wins; otherwise the array's own getter decides. The dimension helpers
 * resolve theme attribute references and text appearance sizes, and one helper reports a large
 * font scale.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

public abstract class AttributeReader {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            // A value that is not a resource reference (an inline color, for example) yields 0
            // here and goes to the array getter below.
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintTypedArray, int i) {
        // The resource id is checked on the wrapped TypedArray, but the fallback at the end goes
        // through the tint wrapper's own getter.
        TypedArray typedArray = tintTypedArray.getWrappedTypeArray();
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // A theme attribute reference is resolved against the context's theme; any other value, or
        // no value, is read directly with i2 as the default.
        if (typedArray.getValue(i, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            // If the theme does not define the referenced attribute, the default i2 is returned.
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, i2);
            // Recycled right after the read because the styled array is pooled and must not be
            // used after this point.
            obtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(i, i2);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    public static int resolveDimension(Context context, int i) {
        // A text appearance id of 0 means none, so the result is 0.
        if (i != 0) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialTextAppearance);
            TypedValue typedValue = new TypedValue();
            boolean value = obtainStyledAttributes.getValue(4, typedValue);
            // Falls back to the attribute at index 2 when index 4 is not set.
            boolean found = !value ? obtainStyledAttributes.getValue(2, typedValue) : value;
            obtainStyledAttributes.recycle();
            if (found) {
                // Unit 2 is sp: scale by density only, ignoring the font scale.
                if (typedValue.getComplexUnit() == TypedValue.COMPLEX_UNIT_SP) {
                    // Example: 14sp at density 2.0 gives Math.round(14 * 2.0) = 28, even when the
                    // user's font scale is 1.3.
                    return Math.round(TypedValue.complexToFloat(typedValue.data) * context.getResources().getDisplayMetrics().density);
                }
                // Other units convert with the display metrics; a nonzero size rounds to at least
                // one pixel.
                return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            }
        }
        return 0;
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: a font scale of exactly 1.3 returns true, and 1.15 returns
        // false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
