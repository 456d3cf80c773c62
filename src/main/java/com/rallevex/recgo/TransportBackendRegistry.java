/*
 * Creates transport backends by name on first request and caches them. getBackend is synchronized,
 * so the plain HashMap is only touched under the lock, and callers asking for the same name get
 * one instance.
 */
package com.rallevex.recgo;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportBackendRegistry {
    public final HashMap backends;
    public final ClickContext registry;
    public final ContextConfig config;

    public TransportBackendRegistry(Context context, ContextConfig config) {
        ClickContext registry = new ClickContext(context, 14, false);
        this.backends = new HashMap();
        this.registry = registry;
        this.config = config;
    }

    public final synchronized MarkerInterface4 getBackend(String backendName) {
        if (this.backends.containsKey(backendName)) {
            return (MarkerInterface4) this.backends.get(backendName);
        } else {
            // A name with no factory returns null without caching, so a later call looks it up
            // again.
            CctBackendFactory factory = this.registry.createBackendFactory(backendName);
            if (factory == null) {
                return null;
            } else {
                ContextConfig factoryContext = this.config;
                AppState options = factoryContext.primaryOptions;
                AppState timingOptions = factoryContext.secondaryOptions;

                // Each backend gets a context built from the shared config's context and two
                // option objects, plus its own name.
                BackendContext createContext = new BackendContext(
                    factoryContext.context, options, timingOptions, backendName
                );
                MarkerInterface4 backend = factory.create(createContext);
                // Whatever create returns is cached, so even a null backend is returned on later
                // calls without being created again.
                this.backends.put(backendName, backend);
                return backend;
            }
        }
    }
}
