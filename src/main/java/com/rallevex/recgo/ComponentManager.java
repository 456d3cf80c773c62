package com.rallevex.recgo;

import android.app.Application;
import android.app.Service;

import androidx.activity.ComponentActivity;

/**
 * Creates the generated component of its owner once, on first use: the application's comes from the
 * supplier given to it, an activity's or service's is built on the application's.
 */
public final class ComponentManager {
    public final Object owner;
    public volatile Object component;
    public RetainedStateHolder savedStateHolder;

    public ComponentManager(Object owner) {
        this.owner = owner;
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        if (owner instanceof ClipRangeListener) {
            return ((ClipRangeListener) owner).get();
        }
        Application app;
        if (owner instanceof ComponentActivity) {
            app = ((ComponentActivity) owner).getApplication();
        } else if (owner instanceof Service) {
            app = ((Service) owner).getApplication();
        } else {
            throw new IllegalStateException("No component for " + owner.getClass());
        }
        // Fails fast with the application's class when it holds no component to build on.
        if (!(app instanceof ComponentHolder)) {
            throw new IllegalStateException("Hilt components must be attached to an @HiltAndroidApp Application. Found: " + app.getClass());
        }
        MultiInterfaceHolder holder = (MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent();
        return owner instanceof Service ? new ComponentImpl(holder) : new ActivityComponent(holder);
    }

    /** The holder of the activity's retained view-model state, made on first use. */
    public RetainedStateHolder getSavedStateHolder() {
        if (savedStateHolder == null) {
            savedStateHolder = new RetainedStateHolder();
        }
        return savedStateHolder;
    }
}
