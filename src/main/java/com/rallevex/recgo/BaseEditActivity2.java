/*
 * Ties AudioEditActivity into injection. The constructor registers an ActivityInjector to run once
 * a context is available, the component manager is built lazily on first request, and
 * ViewModelFactories wraps the default view-model factory. onCreate takes the retained state
 * holder only when the application is a ComponentHolder, and fills its creation extras while it is
 * invalid; onDestroy clears them. Each touch is reported to DetectTouchUtils before normal
 * dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.edit.ui.AudioEditActivity;

/**
 * Injecting base of AudioEditActivity: its fields are filled by ActivityInjector kind 1 once a
 * context is available, and its view models come through the component's factory.
 */
public abstract class BaseEditActivity2 extends BaseActivity2 implements ComponentHolder {

    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public RetainedStateHolder holder;

    public BaseEditActivity2() {
        // The cast limits subclasses to AudioEditActivity; any other subclass throws
        // ClassCastException when constructed.
        addOnContextAvailableListener(new ActivityInjector((AudioEditActivity) this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // This is double-checked locking: the volatile read skips the lock once the field is set.
        // The second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            holder = getComponentManager().getSavedStateHolder();
            if (holder.isInvalid()) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
