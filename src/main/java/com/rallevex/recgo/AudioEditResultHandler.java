/*
 * Handles results returned to an AudioEditActivity, with the behaviour chosen by the type given at
 * construction. Type 0 finishes the activity on a successful result. Any other type checks whether
 * a purchase is possible. If so, and the ad parameters call for a reward ad after the VIP screen
 * closes for audio conversion, it shows the reward tip dialog.
 */
package com.rallevex.recgo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rallevex.recgo.edit.ui.AudioEditActivity;

public final class AudioEditResultHandler
implements ActivityResultCallback {
    public final int type;
    public final AudioEditActivity activity;

    public AudioEditResultHandler(AudioEditActivity audioEditActivity, int type) {
        this.type = type;
        this.activity = audioEditActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Only 0 selects the close-on-success path; all other values go to the reward ad check.
        switch (this.type) {
            default: {
                AudioEditActivity audioEditActivity = this.activity;
                ActivityResult activityResult = (ActivityResult)object;
                int mode = AudioEditActivity.defaultMode;
                object = BillingHelper.INSTANCE;
                if (BillingHelper.canPurchase()) {
                    int appFlag = App.ZERO;
                    if (AppContainer.getAppFromActivity(audioEditActivity).adParameters.hasRewardAdConvertAudioAfterVipClose(audioEditActivity)) {
                        audioEditActivity.showRewardAdDialog(R.layout.dialog_reward_tip2);
                        return;
                    }
                }
                break;
            }
            case 0: {
                AudioEditActivity audioEditActivity = this.activity;
                ActivityResult activityResult = (ActivityResult)object;
                int mode = AudioEditActivity.defaultMode;
                // -1 is Activity.RESULT_OK; any other result code leaves the activity open.
                if (activityResult.getResultCode() == -1) {
                    audioEditActivity.finish();
                    return;
                }
            }
        }
    }
}
