package com.rallevex.recgo;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-argument callbacks chosen by kind. 10: the recording time (seconds) shown on the duration ball
 * (FloatMenuController2).
 */
public final class IndexedFunction implements ValueCallback3 {
    public final int kind;
    public final Object target;

    public IndexedFunction(int kind) {
        this(kind, null);
    }

    public IndexedFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 10: {
                FloatMenuController2 ball = (FloatMenuController2) target;
                AppCompatTextView text = ball.durationTextView;
                if (text != null && value != null) {
                    text.setText(AppHelpers.formatDuration(((Number) value).longValue()));
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("IndexedFunction has no kind " + kind);
        }
    }
}
