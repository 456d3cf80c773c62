/*
 * Handles several click and event callbacks for the audio edit screen in one class, with mode
 * choosing the action. Mode 0 closes the activity, 1 runs the export path gated by purchase state
 * and ad settings, 2 starts playback and 3 pauses it. Any other mode treats its argument as an
 * AdStatus and hands it to a coroutine. Every branch returns Unit.INSTANCE.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.Player;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.vip.VipActivity;

import kotlinx.coroutines.Dispatchers;

public final class AudioEditClickHandler implements ValueCallback3 {
    public final int mode;
    public final AudioEditActivity activity;

    public AudioEditClickHandler(AudioEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit t = Unit.INSTANCE;
        AudioEditActivity activity = this.activity;
        switch (i) {
            case 0:
                // Each button branch casts first and then null-checks, so a null argument throws
                // before the activity is touched.
                MaterialButton it = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                activity.finish();
                return t;
            case 1:
                MaterialButton it2 = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                BillingHelper billing = BillingHelper.INSTANCE;
                // Users who can still buy (not VIP) go on to the reward or VIP flow; VIP users
                // export at once.
                if (BillingHelper.canPurchase()) {
                    int zero = App.ZERO;
                    // Ad parameters read through the activity's AppContainer decide between the
                    // reward-ad dialog and the VIP screen.
                    boolean hasRewardAdConvertAudioOnClick = AppContainer.from(activity).adParameters.hasRewardAdConvertAudioOnClick(activity);
                    if (hasRewardAdConvertAudioOnClick) {
                        activity.showRewardAdDialog(R.layout.dialog_reward_tip1);
                    } else {
                        ActivityResultLauncher launcher = activity.shareLauncher;
                        boolean hasRewardAdConvertAudioAfterVipClose = AppContainer.from(activity).adParameters.hasRewardAdConvertAudioAfterVipClose(activity);
                        // The VIP screen is opened through the activity's shareLauncher rather
                        // than startActivity, so the callback registered with that launcher gets
                        // its result; the boolean extra passes on whether the reward dialog should
                        // follow.
                        Intent intent = new Intent(activity, VipActivity.class);
                        intent.putExtra("fromType", "视频转音频");
                        intent.putExtra("needShowRewardAdDialog", hasRewardAdConvertAudioAfterVipClose);
                        launcher.launch(intent);
                    }
                } else {
                    activity.exportAudio();
                }
                return t;
            case 2:
                MaterialButton it3 = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                PlayerControlsBinding binding2 = activity.binding;
                // binding is a lateinit property: reading it before it is set throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // The play controls hide while playback runs.
                    binding2.thirdButton.setVisibility(View.GONE);
                    activity.playing = true;
                    PlayerControlsBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Player player = binding.playerView.getPlayer();
                        Intrinsics.checkNotNull(player);
                        // Only the first play after needsInitialSeek is set seeks; the flag is
                        // cleared first so later plays continue from the current position.
                        if (activity.needsInitialSeek) {
                            activity.needsInitialSeek = false;
                            PlayerControlsBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The clip start is in microseconds while seekTo takes milliseconds,
                            // so a start of 2,500,000 µs seeks to 2500 ms.
                            player.seekTo(binding3.timeLineView.getCurrentClip().getSourceStartTimeUs() / 1000L);
                        }
                        player.play();
                        ((Handler)activity.lazyHandler.getValue()).postDelayed(activity.hideControlsRunnable, 0L);
                    }
                }
                return t;
            case 3:
                View it4 = (View) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                activity.pausePlayback();
                return t;
        }
        // Modes other than 0 to 3 cast the argument to AdStatus and process it in
        // RewardAdCloseCoroutine on the main dispatcher, within the activity's lifecycle scope.
        AdStatus event = (AdStatus)obj;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new RewardAdCloseCoroutine(null, event, activity), 2);
        return t;
    }
}
