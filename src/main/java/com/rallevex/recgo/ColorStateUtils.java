/*
 * Static helpers for color state lists. One turns null into a transparent list. The other builds a
 * three-entry list for the selected, focused and default states, taking each color from a source
 * list and doubling its alpha. The shared state arrays are the keys used for those lookups.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

public abstract class ColorStateUtils {
    public static final int[] STATE_ENABLED_PRESSED = new int[]{android.R.attr.state_enabled,
            android.R.attr.state_pressed};

    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};

    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};

    public static final int[] STATE_SELECTED_PRESSED = new int[]{android.R.attr.state_selected,
            android.R.attr.state_pressed};

    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    @NonNull
    public static ColorStateList ensureVisibleColor(@Nullable ColorStateList cs) {
        // A null input gives a single-color, fully transparent list, so callers never get null
        // back.
        if (cs == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {

            int defaultColor = cs.getDefaultColor();
            if (Color.alpha(defaultColor) == 0) {

                Color.alpha(cs.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT));
            }
        }

        return cs;
    }

    @NonNull
    public static ColorStateList createColorStateList(@Nullable ColorStateList checkMarkDrawableTintColor) {
        int[][] states = new int[3][];
        int[] colors = new int[3];

        // ColorStateList uses the first entry whose states match, so selected is checked before
        // focused, and the empty StateSet.NOTHING wildcard must stay last or it would hide the
        // others.
        int checkedIndex = 0;
        states[checkedIndex] = STATE_SELECTED;
        // The selected entry takes the source color for selected plus pressed, not for selected
        // alone; the default entry below likewise takes the pressed color.
        colors[checkedIndex] = getColorForStateAlpha(checkMarkDrawableTintColor, STATE_SELECTED_PRESSED);

        int pressedIndex = 1;
        states[pressedIndex] = STATE_FOCUSED;
        colors[pressedIndex] = getColorForStateAlpha(checkMarkDrawableTintColor, STATE_FOCUSED);



        int defaultIndex = 2;
        states[defaultIndex] = StateSet.NOTHING;
        colors[defaultIndex] = getColorForStateAlpha(checkMarkDrawableTintColor, STATE_PRESSED);




        return new ColorStateList(states, colors);
    }

    public static int getColorForStateAlpha(ColorStateList color, int[] states) {
        int colorForState = 0;
        if (color != null) {

            colorForState = color.getColorForState(states, color.getDefaultColor());
        }

        // Doubles the alpha and caps it at 255, so alpha 100 becomes 200 and alpha 200 becomes
        // 255; a null list gives color 0 with alpha 0, which stays transparent.
        return ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }
}
