/*
 * View model that keeps a settings repository and a retained state holder. When cleared, it
 * resolves an entry point from the repository and asserts that nothing is still pending.
 */
package com.rallevex.recgo;

import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
    public final AppRepository settingsRepository;
    public final RetainedStateHolder navigator;
    
    public MainViewModel(AppRepository appRepository, RetainedStateHolder stateHolder) {
        settingsRepository = appRepository;
        navigator = stateHolder;
    }
    
    @Override
    public final void onCleared() {
        ((MainThreadGuard) ((AppRepository) (ViewModelEntryPoint) ViewUtils.entryPoint(settingsRepository, ViewModelEntryPoint.class)).lazyValue.get()).assertNoPending();
    }
}
