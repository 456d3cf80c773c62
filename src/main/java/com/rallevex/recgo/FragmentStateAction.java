/*
 * Puts three actions on an ExportDialogFragment behind one no-argument invoke, with branch
 * choosing which one runs. Branch 0 tells whether the fragment is detached or its button was
 * already clicked. The other branches each log an event label, launch a coroutine on the main
 * dispatcher in the fragment's lifecycle scope, then close the fragment.
 */
package com.rallevex.recgo;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class FragmentStateAction implements Provider3 {
    public final int branch;
    public final ExportDialogFragment fragment;

    public FragmentStateAction(ExportDialogFragment fragment, int i) {
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.branch;
        Unit unit = Unit.INSTANCE;
        ExportDialogFragment loadingFragment = this.fragment;
        switch (i) {
            case 0:
                // Unlike the other branches, this one returns a boxed Boolean instead of Unit.
                return Boolean.valueOf(loadingFragment.isDetached() || loadingFragment.buttonClicked);
            case 1: {
                loadingFragment.logEvent("失败-Null");
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(loadingFragment), Dispatchers.getMain(), null, new ExportFailureLambda(loadingFragment, null), 2);
                loadingFragment.close();
                return unit;
            }
            // Any branch value other than 0 and 1 takes this path.
            default: {
                loadingFragment.logEvent("取消");
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(loadingFragment), Dispatchers.getMain(), null, new LoadCancelledTask(loadingFragment, null), 2);
                loadingFragment.close();
                return unit;
            }
        }
    }
}
