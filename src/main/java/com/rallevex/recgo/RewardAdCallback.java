/*
 * Runs an ad callback for AudioEditActivity, chosen by kind. Kind 1 logs a RewardAdBehavior event
 * through logEventWithLocale and returns Unit. Any other kind throws IllegalArgumentException
 * naming the kind.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.AudioEditActivity;

/**
 * AudioEditActivity's reward ad callbacks, picked by kind. 1: the rewarded ad was clicked.
 */
public final class RewardAdCallback implements Provider3 {
    public final AudioEditActivity activity;
    public final int kind;

    public RewardAdCallback(AudioEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                Analytics2.INSTANCE.logEventWithLocale(activity, "RewardAdBehavior", "视频转音频-点击广告");
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
