/*
 * When the preview player reports it is prepared, posts a PreviewRunnable in mode 1 onto the edit
 * view.
 */
package com.rallevex.recgo;

import com.rallevex.player.ui.PreviewActivity;

public final class PreviewPreparedListener implements PlayerPreparedListener, MarkerTag {
    public final PreviewActivity activity;

    public PreviewPreparedListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        PreviewActivity activity = this.activity;
        // canOperate is cleared before posting, so later prepare callbacks post nothing until it
        // is set true again; the runnable runs about 10 ms later on the view's thread.
        if (activity.canOperate) {
            activity.canOperate = false;
            activity.getBinding().editView.postDelayed(new PreviewRunnable(activity, 1), 10L);
        }
    }
}
