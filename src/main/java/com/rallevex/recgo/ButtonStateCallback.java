/*
 * Callback for the export dialog whose mode chooses between recording a button click and handling
 * a failed export.
 */
package com.rallevex.recgo;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ButtonStateCallback implements ValueCallback3 {
    public final int mode;
    public final ExportDialogFragment fragment;

    public ButtonStateCallback(ExportDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        // Mode 0 only sets the fragment's buttonClicked flag, and every other mode takes the
        // failure path below.
        if (mode == 0) {
            fragment.buttonClicked = true;
            return unit;
        }

        fragment.logEvent("失败");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // ExportFailureLambda is launched on the main dispatcher within the fragment's lifecycle
        // scope, and only then is the fragment closed.
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ExportFailureLambda(fragment, null), 2);
        fragment.close();
        return unit;
    }
}
