/*
 * Lazily builds and caches the dependency component for a float-menu service from the
 * application's Hilt entry point.
 */
package com.rallevex.recgo;

import android.app.Application;

import com.rallevex.recgo.record.service.Hilt_BaseFloatMenuService;

public final class FloatMenuServiceComponentHolder implements ComponentHolder {
    public final Hilt_BaseFloatMenuService service;
    /**
     * Stays null until the first generatedComponent call; every later call returns the same
     * instance.
     */
    public ComponentImpl component;

    public FloatMenuServiceComponentHolder(final Hilt_BaseFloatMenuService service) {
        super();
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            Application app = this.service.getApplication();
            // Throws IllegalStateException before any entry-point lookup if the service's
            // application does not implement ComponentHolder.
            dagger.hilt.internal.Preconditions.checkState(
                app instanceof ComponentHolder,
                "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                (Object)app.getClass()
            );
            MultiInterfaceHolder holder = ((MultiInterfaceHolder)(ServiceBuilderEntryPoint)dagger.hilt.EntryPoints.get(
                app,
                ServiceBuilderEntryPoint.class
            )).self;
            component = new ComponentImpl(holder);
        }
        return this.component;
    }
}
