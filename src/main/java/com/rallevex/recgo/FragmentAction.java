package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * A no-argument action on a RepairingDialog. tag 0 logs the repair-cancel event and launches
 * RepairCancelCoroutine on the main dispatcher, and any other tag reports whether the dialog is
 * gone (removed, detached or destroyed with its activity), which stops its repair.
 */
public final class FragmentAction implements Provider3 {
    public final int tag;
    public final RepairingDialog updateType;

    public FragmentAction(RepairingDialog repairingDialog, int i) {
        this.tag = i;
        this.updateType = repairingDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                // requireContext throws if the dialog is not attached, so tag 0 must run while
                // attached.
                Context requireContext = this.updateType.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                Analytics2.INSTANCE.logEventWithLocale(requireContext, "record_video_repair", "恢复取消");
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.updateType);
                CoroutineLauncher.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), null, new RepairCancelCoroutine(this.updateType, null), 2);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return !this.updateType.isAdded();
        }
    }
}
