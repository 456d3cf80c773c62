/*
 * Picks the axis, sign and size for a slide animation from direction: 0 moves along Y, 1 along
 * negative X, and any other value along positive X.
 */
package com.rallevex.recgo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideTransition extends VisibilityExtendedChime {
    public final int direction;

    public SlideTransition(int i8) {
        this.direction = i8;
    }

    @Override // com.rallevex.recgo.VisibilityExtendedChime
    public final ViewPropertyAnimator createAnimator(int i8, View view) {
        // With an offset of 120, direction 0 animates translationY to 120, 1 translationX to -120
        // and 2 translationX to 120.
        int i9 = this.direction;
        if (i9 != 0) {
            if (i9 == 1) {
                return view.animate().translationX(-i8);
            }
            return view.animate().translationX(i8);
        }
        return view.animate().translationY(i8);
    }

    @Override // com.rallevex.recgo.VisibilityExtendedChime
    public final int getMeasuredSizeWithMargin(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Height plus bottom margin for 0, width plus left margin for 1, width plus right margin
        // otherwise.
        int i8 = this.direction;
        if (i8 != 0) {
            if (i8 != 1) {
                return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
            }
            return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
        }
        return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
    }

    @Override // com.rallevex.recgo.VisibilityExtendedChime
    public final int getPosition() {
        // Direction 0 maps to 1, direction 1 to 2, and any other value to 0.
        int i8 = this.direction;
        int i9 = 0;
        if (i8 != 0) {
            if (i8 == 1) {
                return 2;
            }
        } else {
            return 1;
        }
        return i9;
    }
}
