/*
 * Six-argument callback that routes an event to one captured receiver chosen by kind. kind 0
 * forwards it to a RecordSettingsUpdater, and kind 1 applies a rotation and flip result in a
 * PreviewActivity. Any other kind reports a successful video repair from a RepairingDialog.
 * Arguments arrive as Objects and are cast per branch. A caller must pass them in the order and
 * types that branch reads, or a ClassCastException follows.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.action.RotateAction;

public final class DispatchLambda implements SixArgConsumer {
    public final int kind;
    public final Object target;

    public DispatchLambda(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.rallevex.recgo.SixArgConsumer
    public final void onEvent(Object first, Object second, Number third, Object fourth, Object fifth, Object sixth) {
        int i = this.kind;
        Object targetObject = this.target;
        // kind selects which captured receiver handles the call
        switch (i) {
            case 0:
                ((RecordSettingsUpdater) targetObject).onEvent((String) first, (Integer) second, (Integer) third, (Long) fourth, (Long) fifth, (Long) sixth);
                break;
            case 1:
                PreviewActivity previewActivity = (PreviewActivity) targetObject;
                Float f = (Float) first;
                Boolean bool = (Boolean) second;
                float floatValue = ((Float) third).floatValue();
                boolean booleanValue = ((Boolean) fourth).booleanValue();
                boolean rotateFlag = ((Boolean) fifth).booleanValue();
                // sixth decides between committing and previewing. When true, an undoable
                // RotateAction goes through the ActionManager. When false, the values are only
                // written onto the clip and the player is refreshed.
                if (((Boolean) sixth).booleanValue()) {
                    // Without both a current track and a current clip, a commit does nothing.
                    if (previewActivity.currentTrack != null && previewActivity.currentClip != null) {
                        ActionManager actionManager = previewActivity.actionManager;
                        if (actionManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                            throw null;
                        }
                        MediaPlayer2 player = previewActivity.getPlayer();
                        // Both state pairs hold the flip flag first and the degree second. The old
                        // state comes from first and second; the new state comes from fourth and
                        // third.
                        Pair2 previousState = new Pair2(bool, f);
                        Track track = previewActivity.currentTrack;
                        Intrinsics.checkNotNull(track);
                        Clip clip = previewActivity.currentClip;
                        Intrinsics.checkNotNull(clip);
                        Pair2 newState = new Pair2(Boolean.valueOf(booleanValue), Float.valueOf(floatValue));
                        RotateAction rotateAction = new RotateAction(previousState, track, clip, newState, rotateFlag);
                        // The action gets the player before it is executed and redone.
                        rotateAction.player = player;
                        actionManager.execute(previewActivity, rotateAction);
                        rotateAction.redo();
                    }
                } else {
                    Clip currentClip = previewActivity.currentClip;
                    if (currentClip != null) {
                        currentClip.setFliped(booleanValue);
                        currentClip.setDegree(floatValue);
                    }
                    // The player refreshes even when there is no current clip to change.
                    previewActivity.getPlayer().refresh();
                }
                return;
            default:
                RepairingDialog repairingDialog = (RepairingDialog) targetObject;
                String path = (String) first;
                int intValue = ((Integer) second).intValue();
                int intValue2 = ((Integer) third).intValue();
                long longValue = ((Long) fourth).longValue();
                long longValue2 = ((Long) fifth).longValue();
                long longValue3 = ((Long) sixth).longValue();
                Context requireContext = repairingDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                Analytics2.INSTANCE.logEventWithLocale(requireContext, "record_video_repair", "恢复成功");
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(repairingDialog);
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Launched in the dialog's lifecycle scope on the main dispatcher, so the
                // follow-up runs on the UI thread and is cancelled once the dialog's lifecycle is
                // destroyed.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RepairSuccessContinuation(repairingDialog, path, intValue, intValue2, longValue, longValue2, longValue3, null));
                break;
        }
    }
}
