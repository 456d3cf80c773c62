/*
 * Builds settings access on a Preferences DataStore: the constructor reads the store's data flow,
 * wraps it in a HandledFlow with a SettingsFlowHandler, exposes that through settingsFlow, and
 * launches SettingsInitLambda in a scope made from the given Pipeline. cachedSettings starts out
 * empty.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;

import java.util.concurrent.atomic.AtomicReference;

public final class PreferenceKeysHolder implements EmptyMarker6 {
    public static final PreferenceKey companion = new PreferenceKey();
    /**
     * Held statically so every holder resolves its store through one delegate; DataStore expects a
     * single instance per file.
     */
    public static final PreferenceDataStoreSingletonDelegate dataStoreDelegate = PreferenceDataStoreDelegateKt.À(DataStoreConfig.NAME);
    public final Context context;
    public final Pipeline scope;
    public final AtomicReference cachedSettings;
    public final SuspendBridge settingsFlow;

    public PreferenceKeysHolder(Context context, Pipeline scope) {
        this.context = context;
        this.scope = scope;
        this.cachedSettings = new AtomicReference<>();
        companion.getClass();
        PropertyRef property = PreferenceKey.properties[0];
        // The delegate needs both the context and the first property reference from PreferenceKey
        // to produce the store.
        FlowCollector data = ((DataStore) dataStoreDelegate.getValue(context, property)).getData();
        SettingsFlowHandler handler = new SettingsFlowHandler(3, null);
        HandledFlow handledFlow = new HandledFlow(data, handler);
        this.settingsFlow = new SuspendBridge(handledFlow, this, 3);
        CoroutineLauncher.startDeferred(ScopeFactory.create(scope), null, null, new SettingsInitLambda(this, null), 3);
    }
}
