/*
 * Routes a view click to one of two fragment actions picked by the id fixed at construction: id 0
 * runs the back-press handler, and any other id cancels, then dismisses.
 */
package com.rallevex.recgo;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;

    public final BaseLayoutFragment target;

    public ActionClickListener(BaseLayoutFragment fragment, int id) {
        this.id = id;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                target.onBackPressed();
                break;
            // Cancellation is reported before the dismiss animation starts.
            default:
                target.onCancelled();
                target.dismissWithAnimation();
        }

    }
}
