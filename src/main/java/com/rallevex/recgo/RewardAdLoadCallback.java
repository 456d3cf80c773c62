/*
 * Each reward-ad load carries one of these, made with the screen's dismiss counter at that moment.
 * When the load ends, invoke compares that snapshot with the counter's live value and acts only if
 * they still match. The counter is requestId, flags, pendingCount, fileCount or lastProgress,
 * depending on kind. Kinds 2 and 5 decide between showing and failing right here and pass the show
 * to AdPlacementHelper.showRewardAd; kinds 0 and 3 and the compress screen pass the status to a
 * coroutine on the screen's lifecycle scope. The activity field is cast to the type the kind
 * expects, so a mismatched pair throws ClassCastException.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

/**
 * Told the load result of the reward ad a reward dialog asked for: kind 0 on the audio editor,
 * kind 1 on the compress screen, kind 2 on the project list, kind 3 on the record list
 * (MyRecordFragment), kind 5 in the video editor. dismissCount is the screen's count of closed reward dialogs when
 * the load started; if a dialog was closed since, the result is dropped. Otherwise the loading bar
 * hides and the screen shows the ad or says it failed.
 */
public final class RewardAdLoadCallback implements ValueCallback3 {
    /**
     * Snapshot of the screen's counter when the load started. Example: the audio dialog opens with
     * pendingCount 4 and captures 4; closing it makes pendingCount 5 through
     * RewardDialogDismissListener, so a result arriving afterwards sees 5 ≠ 4 and is ignored, and
     * the loading bar is left as it is.
     */
    public final int dismissCount;
    public final Object activity;
    public final View loadingView;
    public final int kind;

    public RewardAdLoadCallback(int dismissCount, Object activity, View loadingView, int kind) {
        this.dismissCount = dismissCount;
        this.activity = activity;
        this.loadingView = loadingView;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        AdStatus status = (AdStatus) value;
        if (kind == 2) {
            ProjectListFragment projects = (ProjectListFragment) activity;
            if (projects.requestId == dismissCount) {
                loadingView.setVisibility(View.GONE);
                if (status == AdStatus.LoadSucceed) {
                    projects.rewardAdShowTime = System.currentTimeMillis();
                    Analytics2.reportAdEvent(projects.requireContext(), "RewardAdShowStatus", "项目高清导出-展示");
                    Analytics2.activityTag = "激励-项目高清导出";
                    // The tip closes once the reward is earned (ProjectListFragment.onRewardSucceed).
                    AdPlacementHelper.showRewardAd(projects.requireActivity(), null, closed -> {
                        // The close status is handled in a coroutine on the fragment's lifecycle
                        // scope on the main dispatcher, so nothing runs once the fragment's
                        // lifecycle is destroyed.
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(projects), kotlinx.coroutines.Dispatchers.getMain(), null, new RewardCloseReportCoroutine(null, (AdStatus) closed, projects), 2);
                        return Unit.INSTANCE;
                    });
                } else {
                    Analytics2.reportAdEvent(projects.requireContext(), "RewardAdShowStatus", "项目高清导出-未请求到广告");
                    ToastHelper.show(R.string.loading_fail);
                }
            }
        } else if (kind == 5) {
            VideoEditActivity editor = (VideoEditActivity) activity;
            if (editor.flags == dismissCount) {
                loadingView.setVisibility(View.GONE);
                if (status == AdStatus.LoadSucceed) {
                    Analytics2.reportAdEvent(editor, "RewardAdShowStatus", "编辑高清导出-展示");
                    // The tip dialog is found by tag and closed before the ad shows; instanceof
                    // also covers the case where no fragment has that tag and the lookup gives
                    // null.
                    Fragment tip = editor.getSupportFragmentManager().findFragmentByTag("showRewardAdDialogTip");
                    if (tip instanceof RewardAdDialog) {
                        ((RewardAdDialog) tip).dismiss();
                    }
                    Analytics2.activityTag = "激励-编辑高清导出";
                    // A reward earned exports in the chosen resolution, as a paid user's choice does.
                    AdPlacementHelper.showRewardAd(editor, new VideoEditAction(editor, 3), closed -> {
                        // Only a close that reports RewardSucceed exports; an ad closed without a
                        // reward shows loading_fail instead.
                        if (closed == AdStatus.RewardSucceed) {
                            editor.startExport();
                        } else {
                            ToastHelper.show(R.string.loading_fail);
                        }
                        return Unit.INSTANCE;
                    });
                } else {
                    Analytics2.reportAdEvent(editor, "RewardAdShowStatus", "编辑高清导出-未请求到广告");
                    ToastHelper.show(R.string.loading_fail);
                }
            }
        } else if (kind == 0) {
            AudioEditActivity audio = (AudioEditActivity) activity;
            if (audio.pendingCount == dismissCount) {
                loadingView.setVisibility(View.GONE);
                // Both success and failure go to RewardAdSuspendLambda, which decides what the
                // audio editor shows.
                CoroutineLauncher.startDeferred(LifecycleOwnerKt.getLifecycleScope(audio), kotlinx.coroutines.Dispatchers.getMain(), null, new RewardAdSuspendLambda(null, status, audio), 2);
            }
        } else if (kind == 3) {
            MyRecordFragment fragment = (MyRecordFragment) activity;
            if (fragment.fileCount == dismissCount) {
                loadingView.setVisibility(View.GONE);
                CoroutineLauncher.startDeferred(LifecycleOwnerKt.getLifecycleScope(fragment), kotlinx.coroutines.Dispatchers.getMain(), null, new RewardAdShowContinuation(null, status, fragment), 2);
            }
        } else {
            // Any kind not matched above lands here, including the 1 that RewardCallback passes.
            VideoCompressActivity compress = (VideoCompressActivity) activity;
            if (compress.lastProgress == dismissCount) {
                loadingView.setVisibility(View.GONE);
                CoroutineLauncher.startDeferred(LifecycleOwnerKt.getLifecycleScope(compress), kotlinx.coroutines.Dispatchers.getMain(), null, new RewardAdCoroutine(null, status, compress), 2);
            }
        }
        return Unit.INSTANCE;
    }
}
