/*
 * One callback class serves three roles for a repair dialog, chosen by the kind given at
 * construction. Kind 0 forwards a float progress value to the dialog's progress text view, and
 * kind 1 handles a repair error. Any other kind configures a repair builder by wiring kind-0 and
 * kind-1 instances and two other handlers into it. Every branch returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

public final class RepairCallback implements ValueCallback3 {
    public final int kind;
    public final RepairingDialog dialog;

    public RepairCallback(RepairingDialog repairingDialog, int i) {
        this.kind = i;
        this.dialog = repairingDialog;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RepairingDialog repairingDialog = this.dialog;
        switch (i) {
            case 0:
                // The progress update is posted to the view and runs later on the UI thread, so
                // this callback may be invoked from another thread. If progressText was never set,
                // the call throws, naming tvProgress.
                float floatValue = ((Float) obj).floatValue();
                View view = repairingDialog.progressText;
                if (view != null) {
                    view.post(new PostAlphaRunnable(repairingDialog, floatValue, 3));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            case 1:
                ErrorCodeException repairError = (ErrorCodeException) obj;
                Intrinsics.checkNotNullParameter(repairError, "it");
                // A detached dialog, or one without a context, skips both the analytics event and
                // the follow-up coroutine, so an error that arrives after the dialog has gone is
                // dropped.
                if (!repairingDialog.isDetached() && repairingDialog.getContext() != null) {
                    Context requireContext = repairingDialog.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    // The event value joins a fixed text prefix with the numeric error code.
                    Analytics2.INSTANCE.logEventWithLocale(requireContext, "record_video_repair", "恢复失败-" + repairError.code);
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(repairingDialog), kotlinx.coroutines.Dispatchers.getMain(), null, new RepairCoroutine(repairingDialog, null), 2);
                }
                return unit;
            default:
                RepairDialogBuilder repairDialogBuilder = (RepairDialogBuilder) obj;
                Intrinsics.checkNotNullParameter(repairDialogBuilder, "$this$Mp4Repairer");
                // The builder receives fresh instances of this class, so progress and error calls
                // route back into branches 0 and 1 for the same dialog.
                repairDialogBuilder.onProgress = new RepairCallback(repairingDialog, 0);
                repairDialogBuilder.onStep = new DispatchLambda(2, repairingDialog);
                repairDialogBuilder.onError = new RepairCallback(repairingDialog, 1);
                repairDialogBuilder.onAction = new FragmentAction(repairingDialog, 0);
                return unit;
        }
    }
}
