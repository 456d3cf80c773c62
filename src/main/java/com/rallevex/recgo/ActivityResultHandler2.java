/*
 * Handles results returned to a VideoCompressActivity, with the behaviour chosen by the type given
 * at construction. Type 0 closes the activity when the launched screen reports success. Any other
 * type checks whether a purchase is possible. If so, and the app's ad parameters call for a reward
 * ad after the VIP screen closes, it shows the reward tip dialog.
 */
package com.rallevex.recgo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class ActivityResultHandler2 implements ActivityResultCallback {
    public final int type;
    public final VideoCompressActivity activity;

    public ActivityResultHandler2(VideoCompressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Only 0 takes the close-on-success path; every other value, negative ones included,
        // reaches the default branch.
        switch (this.type) {
            default: {
                VideoCompressActivity videoCompressActivity = this.activity;
                ActivityResult activityResult = (ActivityResult)object;
                int mode = VideoCompressActivity.DEFAULT_ZERO;
                object = BillingHelper.INSTANCE;
                if (BillingHelper.canPurchase()) {
                    int appFlag = App.ZERO;
                    // Both conditions must hold for the dialog to appear; otherwise the result is
                    // ignored.
                    if (AppContainer.getAppFromActivity(videoCompressActivity).adParameters.hasRewardAdVideoCompressionAfterVipClose(videoCompressActivity)) {
                        videoCompressActivity.showRewardAdDialog(R.layout.dialog_reward_tip2);
                        return;
                    }
                }
                break;
            }
            case 0: {
                VideoCompressActivity videoCompressActivity = this.activity;
                ActivityResult activityResult = (ActivityResult)object;
                int mode = VideoCompressActivity.DEFAULT_ZERO;
                // -1 is Activity.RESULT_OK, so only a successful result finishes the activity; a
                // cancelled result leaves it open.
                if (activityResult.getResultCode() == -1) {
                    videoCompressActivity.finish();
                    return;
                }
            }
        }
    }
}
