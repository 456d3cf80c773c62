package com.rallevex.recgo;

import android.view.View;

/**
 * A dialog's reaction to a choice in it, picked by kind: 0 the first custom rating dialog's stars
 * were set (the number of stars arrives), so its submit button becomes usable.
 */
public final class ViewHolderFactory implements ValueCallback3 {
    public final View view;
    public final int kind;

    public ViewHolderFactory(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                View submit = this.view.findViewById(R.id.btn_submit);
                if (submit != null) {
                    submit.setEnabled(true);
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
