package com.rallevex.recgo;

import android.content.Context;

public final class ContextConfig {
    public final Context context;
    public final AppState primaryOptions;
    public final AppState secondaryOptions;

    public ContextConfig(Context context2, AppState appState, AppState appState2) {
        this.context = context2;
        this.primaryOptions = appState;
        this.secondaryOptions = appState2;
    }
}
