/*
 * Window-insets listener that pads a view, and optionally stretches its height, to make room for
 * system insets. Padding is recomputed from the stored base values on every callback, not from the
 * current padding, so repeated callbacks do not add up.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetPaddingListener implements OnApplyWindowInsetsListener {
    public final int targetHeight;
    public final View view;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;

    public InsetPaddingListener(View view, int targetHeight, int paddingLeft, int paddingTop, int paddingRight) {
        this.targetHeight = targetHeight;
        this.view = view;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(7);

        // A negative targetHeight leaves the height alone. Otherwise the inset is added: 56 with a
        // 24 px top inset gives 80.
        if (targetHeight >= 0) {
            this.view.getLayoutParams().height = targetHeight + insets.top;
            this.view.setLayoutParams(this.view.getLayoutParams());
        }
        // Left, top and right are the base value plus the inset. Bottom padding is kept as it is.
        this.view.setPadding(
                paddingLeft + insets.left,
                paddingTop + insets.top,
                paddingRight + insets.right,
                this.view.getPaddingBottom());
        return windowInsets;
    }
}
