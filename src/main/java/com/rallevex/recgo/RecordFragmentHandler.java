/*
 * Callback whose kind field picks one of many actions for the video studio fragment, and every
 * branch returns Unit.INSTANCE. Most kinds handle a MaterialButton click by logging a page event
 * and calling checkStoragePermission with a feature index. Other kinds re-post the deleteData
 * fragment result, open the VIP screen, refresh the VIP banner, or turn a finished edit event into
 * a review-score request. The remaining kinds record whether the review prompt is showing or react
 * to an ad result. Kind 9 builds a kind-10 instance as one of its callbacks, so the branches
 * cooperate through the same fragment.
 */
package com.rallevex.recgo;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.vip.VipActivity;

public final class RecordFragmentHandler implements ValueCallback3 {
    /**
     * Chooses the branch in invoke. The object passed to invoke must have the type that branch
     * casts to, or invoke throws ClassCastException.
     */
    public final int kind;
    public final VideoStudioFragment fragment;

    public RecordFragmentHandler(VideoStudioFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        VideoStudioFragment videoStudioFragment = this.fragment;
        // Kinds 3, 4, 5, 12, 14 and anything above 18 fall to the default branch, which expects a
        // MaterialButton.
        switch (i) {
            case 0:
                MaterialButton materialButton = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(materialButton, "it");
                videoStudioFragment.logPageEvent("贴纸");
                // checkStoragePermission gets a feature index: 6 here, 7 for kind 1 and 8 for kind
                // 2. Kinds 15 to 18 use 0 to 3, and the default branch uses 4.
                videoStudioFragment.checkStoragePermission(6);
                return unit;
            case 1:
                MaterialButton materialButton2 = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(materialButton2, "it");
                videoStudioFragment.logPageEvent("视频压缩");
                videoStudioFragment.checkStoragePermission(7);
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                // The new tag is cleared once, and only while billing is unavailable. The flag in
                // the new_tag preferences records the first click, so later clicks skip this
                // block.
                if (!BillingHelper.isBillingAvailable() && !videoStudioFragment.requireContext().getSharedPreferences("new_tag", 0).getBoolean("btnVideoCompressionClicked", false)) {
                    SharedPreferences sharedPreferences = videoStudioFragment.requireContext().getSharedPreferences("new_tag", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("btnVideoCompressionClicked", true);
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // read true, so an immediate second click still sees the flag.
                    edit.apply();
                    View view = videoStudioFragment.getBinding().tvNewTagVideoCompression;
                    Intrinsics.checkNotNullExpressionValue(view, "tvNewTagVideoCompression");
                    // 8 is View.GONE, which removes the tag from layout as well as hiding it.
                    view.setVisibility(8);
                }
                return unit;
            case 2:
                MaterialButton materialButton3 = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(materialButton3, "it");
                videoStudioFragment.logPageEvent("转音频");
                videoStudioFragment.checkStoragePermission(8);
                BillingHelper billingHelper2 = BillingHelper.INSTANCE;
                // Same one-time pattern as kind 1, using its own preference key and tag view.
                if (!BillingHelper.isBillingAvailable() && !videoStudioFragment.requireContext().getSharedPreferences("new_tag", 0).getBoolean("btnTransferAudioClicked", false)) {
                    SharedPreferences sharedPreferences2 = videoStudioFragment.requireContext().getSharedPreferences("new_tag", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    edit2.putBoolean("btnTransferAudioClicked", true);
                    edit2.apply();
                    View view2 = videoStudioFragment.getBinding().tvNewTagTransferAudio;
                    Intrinsics.checkNotNullExpressionValue(view2, "tvNewTagTransferAudio");
                    view2.setVisibility(8);
                }
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                // Drops any pending deleteData result, then posts an empty bundle under that key
                // for listeners on the child fragment manager.
                videoStudioFragment.getChildFragmentManager().clearFragmentResult("deleteData");
                FragmentManager.isLoggingEnabled(Log.VERBOSE);
                videoStudioFragment.getChildFragmentManager().setFragmentResult("deleteData", new Bundle(0));
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                String str = VipActivity.retainPopupSource;
                Context requireContext = videoStudioFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                DateUtils2.startVipActivity(requireContext, "工作室顶部按钮");
                return unit;
            case 8:
                Integer num3 = (Integer) obj;
                // The emitted Integer is ignored, and every emission refreshes the VIP banner in
                // the included layout under the Studio key.
                ConstraintLayout constraintLayout = (ConstraintLayout) videoStudioFragment.getBinding().includedLayout.getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "content");
                CoroutineLauncher.updateVipBanner(constraintLayout, "Studio");
                return unit;
            case 9:
                EditEvent editEvent = (EditEvent) obj;
                Intrinsics.checkNotNull(editEvent);
                EditEvent editEvent2 = EditEvent.None;
                // None means there is nothing to handle. Any other event resets the shared
                // editEvent to None before the review request, so the stored event is consumed
                // once.
                if (editEvent != editEvent2) {
                    AppContainer.getAppFromFragment(videoStudioFragment).getAppContext().editEvent.setValue(editEvent2);
                    AppContainer.getAppFromFragment(videoStudioFragment).getAppContext().getFirstEditVideoFinishTime();
                    FragmentActivity requireActivity = videoStudioFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    long lastTime = AppContainer.getAppFromFragment(videoStudioFragment).getAppContext().getFirstStartAppTime();
                    int reviewAgainOfActiveDays = AppContainer.getAppFromFragment(videoStudioFragment).adParameters.getReviewAgainOfActiveDays();
                    int reviewNotPoppedUpDaysInterval = AppContainer.getAppFromFragment(videoStudioFragment).adParameters.getReviewNotPoppedUpDaysInterval();
                    // Only EditVideoFinishReturned uses the configured comment interval; every
                    // other non-None event passes 0.
                    int commentIntervalEditVideoReturned = editEvent == EditEvent.EditVideoFinishReturned ? AppContainer.getAppFromFragment(videoStudioFragment).adParameters.getCommentIntervalEditVideoReturned() : 0;
                    // The kind-10 handler passed here records whether the review prompt is
                    // showing, and the confirm callback receives the original event.
                    CommentPrefs.requestCommentScore(requireActivity, "EditVideoReturned", "视频编辑", lastTime, reviewAgainOfActiveDays, reviewNotPoppedUpDaysInterval, commentIntervalEditVideoReturned, AppContainer.getAppFromFragment(videoStudioFragment).adParameters.getCommentReviewTimeInterval(), AppContainer.getAppFromFragment(videoStudioFragment).adParameters.getCommentReviewType(), new RecordFragmentHandler(videoStudioFragment, 10), new ConfirmDialogCallback(videoStudioFragment, editEvent, 0));
                }
                return unit;
            case 10:
                ActionItem actionItem = (ActionItem) obj;
                Intrinsics.checkNotNullParameter(actionItem, "it");
                if (videoStudioFragment.isAdded() && videoStudioFragment.getActivity() != null) {
                    // reviewShowing becomes true only for ActionItem.SHOWING and false for any
                    // other value. It is written only while the fragment is added and has an
                    // activity.
                    AppContainer.getAppFromFragment(videoStudioFragment).getAppContext().reviewShowing = actionItem != ActionItem.SHOWING ? false : z;
                }
                return unit;
            case 11:
                // Identical to kind 10, so it can serve as a separate callback instance.
                ActionItem actionItem2 = (ActionItem) obj;
                Intrinsics.checkNotNullParameter(actionItem2, "it");
                if (videoStudioFragment.isAdded() && videoStudioFragment.getActivity() != null) {
                    AppContainer.getAppFromFragment(videoStudioFragment).getAppContext().reviewShowing = actionItem2 != ActionItem.SHOWING ? false : z;
                }
                return unit;
            case 13:
                AdStatus adStatus = (AdStatus) obj;
                Intrinsics.checkNotNullParameter(adStatus, "result");
                // Only a successful ad show on an attached fragment calls
                // shouldShowVipPageByCloseAd with true. Any other status, or a detached fragment,
                // does nothing.
                if (videoStudioFragment.isAdded() && videoStudioFragment.getActivity() != null && adStatus == AdStatus.ShowSucceed) {
                    AppContextHolder appContext = AppContainer.getAppFromFragment(videoStudioFragment).getAppContext();
                    Context requireContext2 = videoStudioFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                    appContext.shouldShowVipPageByCloseAd(requireContext2, true);
                }
                return unit;
            case 15:
                // Kinds 15 to 18 map in order to feature indices 0 to 3.
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                videoStudioFragment.logPageEvent("裁剪");
                videoStudioFragment.checkStoragePermission(0);
                return unit;
            case 16:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                videoStudioFragment.logPageEvent("比例");
                videoStudioFragment.checkStoragePermission(1);
                return unit;
            case 17:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                videoStudioFragment.logPageEvent("画中画");
                videoStudioFragment.checkStoragePermission(2);
                return unit;
            case 18:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                videoStudioFragment.logPageEvent("音频");
                videoStudioFragment.checkStoragePermission(3);
                return unit;
            default:
                // Each kind outside the listed cases lands here and uses feature index 4.
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                videoStudioFragment.logPageEvent("字幕");
                videoStudioFragment.checkStoragePermission(4);
                return unit;
        }
    }
}
