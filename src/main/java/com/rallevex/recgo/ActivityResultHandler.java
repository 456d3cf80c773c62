/*
 * Handles an activity result returned to MyRecordFragment, and caseId picks one of two reactions.
 * Case 0 asks CommentPrefs whether to prompt for a review after a video preview returns. Any other
 * id may open a reward-ad dialog. Both branches reject a null result through the non-null check
 * and otherwise ignore what the result holds.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int caseId;
    public final MyRecordFragment fragment;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.caseId) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Every timing input comes from the fragment's AppContainer: the first app start
                // time, four ad-parameter intervals and the review type. The two callback objects,
                // built with fixed ids, are passed as the last two arguments.
                CommentPrefs.requestCommentScore(this.fragment.requireActivity(), "previewVideoReturned", "视频预览", AppContainer.from(this.fragment).getAppContext().getFirstStartAppTime(), AppContainer.from(this.fragment).adParameters.getReviewAgainOfActiveDays(), AppContainer.from(this.fragment).adParameters.getReviewNotPoppedUpDaysInterval(), AppContainer.from(this.fragment).adParameters.getCommentIntervalPreviewVideoReturned(), AppContainer.from(this.fragment).adParameters.getCommentReviewTimeInterval(), AppContainer.from(this.fragment).adParameters.getCommentReviewType(), new AdapterCallback(this.fragment, 10), new FragmentResultHandler(this.fragment, 5));
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result2, "it");
                // The reward dialog shows only to a user who is still not VIP and only when the ad parameters
                // allow it; otherwise the result is ignored.
                if (BillingHelper.canPurchase() && AppContainer.from(this.fragment).adParameters.hasRewardAd4kExportAfterVipClose(this.fragment.requireContext())) {
                    this.fragment.showRewardAdDialog(R.layout.dialog_reward_tip2);
                    return;
                }
                return;
        }
    }

    /**
     * caseId selects the branch in onActivityResult. The fragment must still be attached when a
     * result arrives, because requireActivity and requireContext throw IllegalStateException on a
     * detached fragment.
     */
    public ActivityResultHandler(MyRecordFragment myRecordFragment, int i) {
        this.caseId = i;
        this.fragment = myRecordFragment;
    }
}
