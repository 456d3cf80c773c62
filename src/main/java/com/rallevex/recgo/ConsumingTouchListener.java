/*
 * Touch listener that reports every event as handled, because both the kind 0 branch and any other
 * kind return true.
 */
package com.rallevex.recgo;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumingTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
