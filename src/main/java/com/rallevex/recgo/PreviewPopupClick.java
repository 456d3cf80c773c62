/*
 * Click handler for the floating preview window's buttons; kind picks play (0), edit (1), share
 * (2) or close (any other value). Every branch first logs a popup_notification analytics event
 * with its own label and ends by hiding the window. The first three branches open MainActivity in
 * a new task with their own action string and extras, and skip that launch when the data it needs
 * is missing. The close branch instead counts closes in the recorder state and shows a hint toast
 * on the first two.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class PreviewPopupClick implements ValueCallback3 {
    public final int kind;
    public final FloatPreviewWindow state;

    public PreviewPopupClick(FloatPreviewWindow window, int kind) {
        this.kind = kind;
        this.state = window;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        View view = (View) obj;
        switch (i) {
            case 0:
                Analytics2 playAnalytics = Analytics2.INSTANCE;
                FloatPreviewWindow playWindow = this.state;
                playAnalytics.logEventWithLocale(playWindow.context, "popup_notification", "预览");
                // buildTimelineJson may return null. In that case no activity starts, but the
                // window still hides below.
                String playTimeline = playWindow.buildTimelineJson();
                if (playTimeline != null) {
                    Intent playIntent = new Intent(playWindow.context, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                    // from a non-activity context behind a floating window.
                    playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Play sends three extras: id (filled from viewWidth), path and timeline. Edit
                    // sends only the timeline.
                    playIntent.putExtra("id", playWindow.viewWidth);
                    playIntent.putExtra("path", playWindow.mediaPath);
                    playIntent.putExtra("timeline", playTimeline);
                    playIntent.setAction("view_preview_window_play");
                    // The intent is built with the window's context but started with the
                    // RecordController's context, through safedkStartActivity.
                    safedkStartActivity(playWindow.floatMenu.context, playIntent);
                }
                playWindow.hide();
                break;
            case 1:
                Analytics2 editAnalytics = Analytics2.INSTANCE;
                FloatPreviewWindow editWindow = this.state;
                editAnalytics.logEventWithLocale(editWindow.context, "popup_notification", "编辑");
                String editTimeline = editWindow.buildTimelineJson();
                if (editTimeline != null) {
                    Intent editIntent = new Intent(editWindow.context, MainActivity.class);
                    editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    editIntent.putExtra("timeline", editTimeline);
                    editIntent.setAction("view_preview_window_edit");
                    safedkStartActivity(editWindow.floatMenu.context, editIntent);
                }
                editWindow.hide();
                break;
            case 2:
                Analytics2 shareAnalytics = Analytics2.INSTANCE;
                FloatPreviewWindow shareWindow = this.state;
                shareAnalytics.logEventWithLocale(shareWindow.context, "popup_notification", "分享");
                // Share needs only the media path, not a timeline; with no path nothing is
                // started.
                if (shareWindow.mediaPath != null) {
                    Intent shareIntent = new Intent(shareWindow.context, MainActivity.class);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra("uri", shareWindow.mediaPath);
                    shareIntent.setAction("shareFile");
                    safedkStartActivity(shareWindow.floatMenu.context, shareIntent);
                }
                shareWindow.hide();
                break;
            default:
                Analytics2 closeAnalytics = Analytics2.INSTANCE;
                FloatPreviewWindow closeWindow = this.state;
                closeAnalytics.logEventWithLocale(closeWindow.context, "popup_notification", "关闭");
                RecordController recordController = closeWindow.floatMenu;
                // previewCloseCount may hold null before any close has been counted; that is read
                // as 0.
                Integer storedCount = (Integer) recordController.statusHolder.previewCloseCount.getValue();
                int closeCount = storedCount == null ? 0 : storedCount;
                // The hint shows on the first two closes only. Counts 0 and 1 pass this check and
                // become 1 and 2; from 2 onward the toast and the update are skipped.
                if (closeCount < 2) {
                    ToastHelper.show(R.string.record_finish_preview_close_count_content);
                    int newCount = closeCount + 1;
                    RecorderState recorderState = recordController.statusHolder;
                    // The in-memory value is set right away, then PreviewCloseUpdate is launched
                    // in the recorder scope with the same new count.
                    recorderState.previewCloseCount.setValue(newCount);
                    CoroutineLauncher.launch(recorderState.scope, Defaults.defaultLevel, null, new PreviewCloseUpdate(recorderState, newCount, null), 2);
                }
                closeWindow.hide();
                this.state.hide();
                break;
        }
        // Each kind returns Unit, since the callback produces no value.
        return Unit.INSTANCE;
    }

    /**
     * Wraps Context.startActivity: logs the call, returns without starting anything when intent is
     * null, and otherwise hands the intent to BrandSafetyUtils.detectAdClick before starting it.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
