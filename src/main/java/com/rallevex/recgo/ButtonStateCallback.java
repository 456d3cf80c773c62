package com.rallevex.recgo;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Mode 0 only records the button click. Any other mode runs the failure path.
 */
public final class ButtonStateCallback implements UnaryCallback {
    public final int mode;
    public final ExportDialogFragment fragment;

    public ButtonStateCallback(ExportDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        if (mode == 0) {
            fragment.buttonClicked = true;
            return unit;
        }

        // The error is shown first, then ExportFailureLambda is launched on the main dispatcher in
        // the fragment's lifecycle scope, and then the fragment is reset.
        fragment.showError("失败");
        LifecycleCoroutineScopeImpl scope = LifecycleOwnerKt.À(fragment);
        DispatcherBase defaultDispatcher = DispatcherHolder.DEFAULT;
        Defaults.launch(scope, MainDispatcherHolder.DISPATCHER, null, new ExportFailureLambda(fragment, null), 2);
        fragment.reset();
        return unit;
    }
}
