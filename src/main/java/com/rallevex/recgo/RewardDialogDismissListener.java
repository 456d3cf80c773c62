/*
 * Raises the audio editor's pendingCount by one on each dismissal. This makes any reward-ad load
 * started before it stale, and RewardAdLoadCallback kind 0 then drops its result.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.AudioEditActivity;

/** Kind 0: the audio editor's reward dialog closed; the editor counts it (pendingCount). */
public final class RewardDialogDismissListener implements kotlin.jvm.functions.Function0<Object> {
    public final AudioEditActivity activity;
    public final int kind;

    public RewardDialogDismissListener(AudioEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.pendingCount++;
        return Unit.INSTANCE;
    }
}
