/*
 * Follow-up actions for the video studio screen after a dialog result, chosen by kind. Kind 0
 * shows a comment prompt and passes along a kind-1 instance with the same fragment and source, and
 * kind 1 may request an interstitial ad. Both do nothing unless the fragment is attached with an
 * activity and the boolean argument is false, and both always return Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

public final class ConfirmDialogCallback implements Function2 {
    public final int kind;
    public final VideoStudioFragment fragment;
    public final EditEvent source;

    public ConfirmDialogCallback(VideoStudioFragment videoStudioFragment, EditEvent editEvent, int kind) {
        this.kind = kind;
        this.fragment = videoStudioFragment;
        this.source = editEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CommentDialogType commentDialogType = (CommentDialogType) obj2;
                Intrinsics.checkNotNullParameter(commentDialogType, "<unused var>");
                if (!this.fragment.isAdded() || this.fragment.getActivity() == null || booleanValue) {
                    return Unit.INSTANCE;
                }
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                int flags = App.ZERO;
                long lastUseTime = AppContainer.getAppFromFragment(this.fragment).getAppContext().getFirstEditVideoFinishTime();
                // The days interval comes from ad parameters only when the source is
                // EditVideoFinishReturned; any other source uses 0.
                int daysInterval = this.source == EditEvent.EditVideoFinishReturned ? AppContainer.getAppFromFragment(this.fragment).adParameters.getCommentDaysIntervalEditVideoFinishReturned() : 0;
                int customType = AppContainer.getAppFromFragment(this.fragment).adParameters.getCommentCustomType();
                VideoStudioFragment videoStudioFragment = this.fragment;
                Integer editMode = (Integer) videoStudioFragment.getEditorViewModel().editMode.getValue();
                // A null edit mode counts as 0, and the tip shows edit mode plus one, so mode 2
                // gives 3.
                String tip = videoStudioFragment.getString(R.string.comment3_tip1, Integer.valueOf((editMode != null ? editMode.intValue() : 0) + 1));
                Intrinsics.checkNotNullExpressionValue(tip, "getString(...)");
                // Passes a new kind-1 instance for the same fragment and source as the callback
                // argument.
                CommentPrefs.showCommentDialogIfEligible(activity, "视频编辑", lastUseTime, daysInterval, customType, tip, new RecordFragmentHandler(this.fragment, 11), new ConfirmDialogCallback(this.fragment, this.source, 1), 64);
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter((CommentDialogType) obj2, "<unused var>");
                if (this.fragment.isAdded() && this.fragment.getActivity() != null && !booleanValue2) {
                    int flags2 = App.ZERO;
                    // No ad is requested while interstitials are suppressed; the interval is the
                    // configured one only for source EditVideoReturned, and 0 otherwise.
                    if (!AppContainer.getAppFromFragment(this.fragment).getAppContext().isAdSuppressed("InterstitialAd")) {
                        AdPlacementHelper adPlacementHelper = AdPlacementHelper.INSTANCE;
                        FragmentActivity activity2 = this.fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
                        AdPlacementHelper.requestInterstitial(activity2, "编辑关闭", "editPageReturned",
                                this.source == EditEvent.EditVideoReturned ? AppContainer.getAppFromFragment(this.fragment).adParameters.getEditPageReturnedInterstitialInterval() : 0,
                                new AdResultReference(3, AppContainer.getAppFromFragment(this.fragment), App.class, "loadAdResult", "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 13),
                                new RecordFragmentHandler(this.fragment, 13));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
