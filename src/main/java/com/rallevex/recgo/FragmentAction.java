package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * A no-argument action on a RepairingDialog. tag 0 logs the repair-cancel event and launches
 * WebRTCRemote on the main dispatcher, and any other tag reports whether the dialog is detached.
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
                EventTracker.INSTANCE.tagEvent(requireContext, "record_video_repair", "恢复取消");
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.updateType);
                SchedulerBase scheduler = NoticeDecoTwoLine.DEFAULT;
                CoroutineLauncher.launch(lifecycleScope, MainDispatcherHolder.DISPATCHER, null, new WebRTCRemote(this.updateType, null), 2);
                return UnitResult.INSTANCE;
            }
            default:
                return this.updateType.isDetached();
        }
    }
}
