/*
 * Handles several events of the video compression screen through one callback class, where the id
 * fixed at construction picks the branch. Ids 0, 1 and 3 receive the clicked view and pause the
 * preview, close the screen, or start playback. Id 2 chooses between a reward-ad dialog, the VIP
 * screen and starting compression directly. Any other id receives an ad status and launches a
 * coroutine on the main dispatcher, tied to the activity's lifecycle. Every branch returns the
 * shared Unit instance, so callers get no result value.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.Player;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;
import com.rallevex.recgo.vip.VipActivity;

public final class ClickListener4 implements ValueCallback3 {

    /**
     * Selects the branch in invoke; values 0 to 3 are handled explicitly, and every other value is
     * treated as an ad-status callback.
     */
    public final int id;
    public final VideoCompressActivity activity;

    public ClickListener4(VideoCompressActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        VideoCompressActivity activity = this.activity;
        Object unit = Unit.INSTANCE;
        // The argument's runtime type must match the branch: a View for 0, a MaterialButton for 1
        // to 3, and an AdStatus otherwise; a mismatch throws ClassCastException at the cast.
        switch (this.id) {
            case 0: {
                VideoCompressActivity activity1 = this.activity;
                View it = (View) value;
                int DEFAULT_ZERO = VideoCompressActivity.DEFAULT_ZERO;
                // Fails fast when the caller passes a null view.
                Intrinsics.checkNotNullParameter(it, "it");
                activity1.pausePreview();
                break;
            }
            case 1: {
                VideoCompressActivity activity2 = this.activity;
                MaterialButton it = (MaterialButton) value;
                int DEFAULT_ZERO = VideoCompressActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(it, "it");
                activity2.finish();
                break;
            }
            case 2: {
                MaterialButton it = (MaterialButton) value;
                int DEFAULT_ZERO = VideoCompressActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(it, "it");
                BillingHelper instance = BillingHelper.INSTANCE;
                // When canPurchase returns false, the whole ad and VIP flow is skipped and
                // compression starts at once.
                if (BillingHelper.canPurchase()) {
                    int ZERO = App.ZERO;
                    AdParameters adParameters = AppContainer.getAppFromActivity(activity).adParameters;
                    // The ad parameters first decide whether a reward ad may be offered on this
                    // click; if so, the dialog with the reward tip layout replaces the VIP screen.
                    if (adParameters.hasRewardAdVideoCompressionOnClick(activity)) {
                        int resLayoutId = R.layout.dialog_reward_tip1;
                        activity.showRewardAdDialog(resLayoutId);
                    } else {
                        ActivityResultLauncher launcher = activity.clipLauncher2;
                        AdParameters parameters = AppContainer.getAppFromActivity(activity).adParameters;
                        // Tells VipActivity whether to offer the reward dialog after it closes;
                        // its result comes back through clipLauncher2.
                        boolean needShowRewardAdDialog = parameters.hasRewardAdVideoCompressionAfterVipClose(activity);
                        Intent intent = new Intent(activity, VipActivity.class);
                        intent.putExtra("fromType", "视频压缩");
                        intent.putExtra("needShowRewardAdDialog", needShowRewardAdDialog);
                        launcher.launch(intent);
                    }
                } else {
                    activity.startCompression();
                }
                break;
            }

            case 3: {
                VideoCompressActivity activity3 = this.activity;
                MaterialButton it = (MaterialButton) value;
                int DEFAULT_ZERO = VideoCompressActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(it, "it");
                CompressBinding b = activity3.binding;
                if (b == null) {
                    // binding is a late-initialized property; an unset value throws
                    // UninitializedPropertyAccessException here, and the following throw is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the play overlay and records that the player should be paused later.
                b.ivPlay.setVisibility(View.GONE);
                activity3.shouldPausePlayer = true;
                CompressBinding b1 = activity3.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Player player = b1.playerView.getPlayer();
                // The player view must already hold a player, or this check throws.
                Intrinsics.checkNotNull(player);
                // isResumed marks a return to the screen: playback then restarts from position
                // zero once and the flag is cleared; otherwise play continues from the current
                // position.
                if (activity3.isResumed) {
                    activity3.isResumed = false;
                    player.seekTo(0L);
                }
                player.play();
                break;
            }

            default: {
                AdStatus it = (AdStatus) value;
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                kotlinx.coroutines.MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
                // The coroutine body receives the ad status and the activity; it runs on the main
                // dispatcher and is scoped to the activity's lifecycle.
                CoroutineLauncher.startDeferred(scope, dispatcher, null, new RewardAdCloseCoroutine2(null, it, activity), 2);
                break;
            }
        }
        return unit;
    }
}
