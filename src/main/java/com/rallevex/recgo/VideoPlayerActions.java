/*
 * Runs video player actions chosen by kind and returns Unit.INSTANCE. Kind 0 schedules auto-hide
 * of the controls. Kinds 1 and 2 start a background file lookup for the current video, and any
 * other kind records the time of the last interaction.
 */
package com.rallevex.recgo;

import androidx.lifecycle.ViewModelKt;

import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

public final class VideoPlayerActions implements Provider3 {
    public final int kind;

    public final VideoPlayerActivity activity;

    public VideoPlayerActions(VideoPlayerActivity videoPlayerActivity, int i) {
        this.kind = i;
        this.activity = videoPlayerActivity;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        int i = this.kind;
        Unit t = Unit.INSTANCE;
        VideoPlayerActivity activity = this.activity;
        switch (i) {
            case 0:
                int defaultState = VideoPlayerActivity.DEFAULT_STATE;
                activity.scheduleAutoHide();
                break;
            case 1:
                // A videoId of -1 skips the lookup entirely.
                if (activity.videoId != -1) {
                    CompressViewModel viewModel = activity.getViewModel();
                    int videoId = activity.videoId;

                    // Callback kind 3 receives the result of FindFirstExistingFile.
                    VideoPlayerCallback callback = new VideoPlayerCallback(activity, 3);
                    // FindFirstExistingFile is launched through CoroutineLauncher with the view
                    // model's scope and the IO dispatcher.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new FindFirstExistingFile(viewModel, videoId, callback, null), 2);
                }
                break;
            case 2:
                if (activity.videoId != -1) {
                    CompressViewModel viewModel = activity.getViewModel();
                    int videoId = activity.videoId;

                    // Follows the same flow as kind 1, but runs RecordFileFinder and reports to
                    // callback kind 4.
                    VideoPlayerCallback callback = new VideoPlayerCallback(activity, 4);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new RecordFileFinder(viewModel, videoId, callback, null), 2);
                }
                break;
            default:
                int defaultState2 = VideoPlayerActivity.DEFAULT_STATE;
                // Any other kind only records the current wall-clock time as the last interaction.
                activity.lastInteractionTime = System.currentTimeMillis();
                break;
        }
        return t;
    }
}
