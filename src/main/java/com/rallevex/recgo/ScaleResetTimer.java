/*
 * Three-second countdown for a PanelController. When it finishes, it marks the panel not visible
 * and runs a 300 ms animation from 1.0 to 0.5. The panel's side and current x position go to a
 * ShowHideAnimationListener, which handles each animation frame.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;

public final class ScaleResetTimer extends CountDownTimer {
    public final PanelController target;

    public ScaleResetTimer(PanelController panelController) {
        // 3000 ms in total with 1000 ms ticks; onTick does nothing, so only the finish has an
        // effect.
        super(3000L, 1000L);
        this.target = panelController;
    }

    @Override
    public final void onFinish() {
        PanelController panelController = this.target;
        panelController.visible = false;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.5f});
        valueAnimator.setDuration(300L);
        // -1 when the panel sits left of x 0, otherwise 1. For example, x of -20 gives -1 and x of
        // 0 gives 1.
        int direction = panelController.getPosition().x < 0 ? -1 : 1;
        int x = panelController.getPosition().x;
        ShowHideAnimationListener showHideAnimationListener = 
                new ShowHideAnimationListener(panelController, direction, x);
        valueAnimator.addUpdateListener(showHideAnimationListener);
        valueAnimator.start();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
