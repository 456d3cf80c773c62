/*
 * Animator listener that reports animation phases to a ucc controller. At start it calls È(3). At
 * end it calls È(1) in mode 0 or È(2) otherwise, then posts the controller's Ò runnable on the
 * control view if Ý is set.
 */
package com.rallevex.recgo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ControlVisibilityListener extends AnimatorListenerAdapter {
    public final int mode;
    public final com.google.android.exoplayer2.ui.ucc controller;
    public final StyledPlayerControlView playerControlView;

    public ControlVisibilityListener(com.google.android.exoplayer2.ui.ucc ucc, StyledPlayerControlView spcv, int n) {
        this.mode = n;
        this.controller = ucc;
        this.playerControlView = spcv;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Mode 1 and any other value behave the same; only mode 0 passes 1 to È.
        switch (this.mode) {
            case 0: {
                com.google.android.exoplayer2.ui.ucc ucc = this.controller;
                ucc.È(1);
                // Clearing Ý after the post means Ò is posted at most once until Ý is set again.
                if (ucc.Ý) {
                    this.playerControlView.post(ucc.Ò);
                    ucc.Ý = false;
                }
                return;
            }
            case 1: {
                com.google.android.exoplayer2.ui.ucc ucc = this.controller;
                ucc.È(2);
                if (ucc.Ý) {
                    this.playerControlView.post(ucc.Ò);
                    ucc.Ý = false;
                }
                return;
            }
            default: {
                com.google.android.exoplayer2.ui.ucc ucc = this.controller;
                ucc.È(2);
                if (ucc.Ý) {
                    this.playerControlView.post(ucc.Ò);
                    ucc.Ý = false;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Every mode makes the same È(3) call at start.
        switch (this.mode) {
            case 0:
                this.controller.È(3);
                return;
            case 1:
                this.controller.È(3);
                return;
            default:
                this.controller.È(3);
                return;
        }
    }
}
