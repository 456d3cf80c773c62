package com.rallevex.recgo;

import androidx.lifecycle.LifecycleOwnerKt;

public final class FragmentStateAction implements Provider3 {
    public final int branch;
    public final LoadingDialogFragment fragment;

    public FragmentStateAction(LoadingDialogFragment fragment, int i) {
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.branch;
        Unit unit = Unit.INSTANCE;
        LoadingDialogFragment loadingFragment = this.fragment;
        switch (i) {
            case 0:
                // Branch 0 reports whether the fragment should no longer act: detached or already
                // dismissed.
                return Boolean.valueOf(loadingFragment.isDetached() || loadingFragment.dismissed);
            case 1: {
                loadingFragment.reportStatus("失败-Null");
                TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                // The task is launched before close so it is tied to the fragment's lifecycle
                // scope while still attached.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(loadingFragment), MainDispatcherHolder.dispatcher, null, new LoadFailedTask(loadingFragment, null), 2);
                loadingFragment.close();
                return unit;
            }
            default: {
                loadingFragment.reportStatus("取消");
                TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(loadingFragment), MainDispatcherHolder.dispatcher, null, new LoadCancelledTask(loadingFragment, null), 2);
                loadingFragment.close();
                return unit;
            }
        }
    }
}
