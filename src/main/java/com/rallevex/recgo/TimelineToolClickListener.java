/*
 * Handles taps on the timeline tool buttons: the action number set at construction selects copy
 * (0), split (1) or, for any other value, delete. Each branch checks that the tool view has a
 * listener, casts it to ToolActionHandler to reach the PreviewActivity and Timeline it holds, logs
 * an edit-page event, then edits the timeline through the activity and its actionManager.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.action.AddAction;
import com.rallevex.player.ui.action.CopyAction;
import com.rallevex.player.ui.timeline.TimeLineToolView;

public final class TimelineToolClickListener implements View.OnClickListener {
    public final int action;
    public final TimeLineToolView toolView;

    public TimelineToolClickListener(TimeLineToolView view, int buttonAction) {
        this.action = buttonAction;
        this.toolView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int buttonAction = this.action;
        TimeLineToolView currentToolView = this.toolView;
        // A null listener makes every branch return without logging or editing; a listener of
        // another type throws ClassCastException at the cast.
        switch (buttonAction) {
            case 0:
                ClickTargetHolder toolClickListener = currentToolView.listener;
                if (toolClickListener != null) {
                    ToolActionHandler toolCopyContext = (ToolActionHandler) toolClickListener;
                    PreviewActivity currentActivity = (PreviewActivity) toolCopyContext.activity;
                    // The Chinese labels
                    // are the event values and must stay as they are to match the recorded data.
                    {
                        Analytics2.INSTANCE.logEventWithLocale(currentActivity, "edit_page", "复制");
                    }
                    Clip targetClip = currentActivity.getBinding().timeLineView.getCurrentVideoClip();
                    if (targetClip != null) {
                        Timeline activeTimeline = (Timeline) toolCopyContext.timeline;
                        // Only the first track is used; with no tracks firstOrNull gives null and
                        // the copy is skipped.
                        Track activeTrack = (Track) CollectionsKt.firstOrNull(activeTimeline.getTracks());
                        if (activeTrack != null) {
                            Clip duplicatedClip = targetClip.copyWithNewId();
                            // The duplicate starts with no transition and a zero transition
                            // length, so it does not inherit the source clip's transition
                            // settings.
                            duplicatedClip.setTransition(-1);
                            duplicatedClip.setTransitionDuration(0L);

                            ActionManager actionManager = currentActivity.actionManager;
                            // An uninitialized actionManager throws here, after the event has been
                            // logged but before the timeline changes.
                            if (actionManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                                throw null;
                            }

                            // Despite its name this holds the track's position in the timeline,
                            // which is 0 because activeTrack is the first track.
                            int trackClipCount = activeTimeline.getTracks().indexOf(activeTrack);
                            // Using the clip count as the insert position appends the copy: a
                            // track with 3 clips receives it at index 3.
                            int targetIndex = activeTrack.getClips().size();
                            AddAction copyAction = new CopyAction(activeTrack, duplicatedClip, trackClipCount, targetIndex);

                            // The action is passed to execute, then redo is called on it directly,
                            // and only afterwards is the duplicate selected in the timeline view.
                            actionManager.execute(currentActivity, copyAction);
                            copyAction.redo();
                            currentActivity.getBinding().timeLineView.selectClip(duplicatedClip);
                        }
                    }
                }
                return;
            case 1:
                ClickTargetHolder toolSplitListener = currentToolView.listener;
                if (toolSplitListener != null) {
                    ToolActionHandler toolSplitContext = (ToolActionHandler) toolSplitListener;
                    PreviewActivity currentActivity = (PreviewActivity) toolSplitContext.activity;
                    {
                        Analytics2.INSTANCE.logEventWithLocale(currentActivity, "edit_page", "分割");
                    }
                    Timeline targetTimeline = (Timeline) toolSplitContext.timeline;
                    int paddingHorizontal = PreviewActivity.INITIAL_STATE;
                    // Splitting is left entirely to the activity, which receives the timeline; no
                    // current-clip check happens here.
                    currentActivity.cutCurrentVideo(targetTimeline);
                }
                return;
            default:
                ClickTargetHolder toolDeleteListener = currentToolView.listener;
                if (toolDeleteListener != null) {
                    ToolActionHandler toolDeleteContext = (ToolActionHandler) toolDeleteListener;
                    PreviewActivity currentActivity = (PreviewActivity) toolDeleteContext.activity;
                    {
                        Analytics2.INSTANCE.logEventWithLocale(currentActivity, "edit_page", "删除");
                    }
                    Clip targetClip = currentActivity.getBinding().timeLineView.getCurrentVideoClip();
                    // first throws NoSuchElementException when the timeline has no tracks, and
                    // this runs before the null-clip check.
                    Object firstTrack = CollectionsKt.first(((Timeline) toolDeleteContext.timeline).getTracks());
                    if (targetClip != null) {
                        ActionManager actionManager = currentActivity.actionManager;
                        if (actionManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                            throw null;
                        }

                        Track activeTrack = (Track) firstTrack;
                        int originStart = 0;
                        // The clip's index in the first track, or -1 if the clip is not in it,
                        // goes to remove alongside a start of 0.
                        int originEnd = activeTrack.getClips().indexOf(targetClip);
                        actionManager.remove(currentActivity, activeTrack, targetClip, originStart, originEnd);
                    }
                }
                return;
        }
    }
}
