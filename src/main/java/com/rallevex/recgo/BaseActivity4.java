/*
 * Base activity that builds one ComponentManager per instance on first use and exposes that
 * manager's generated component. It also wraps the default ViewModel factory, attaches default
 * creation extras to the retained state holder during onCreate, and clears them again in
 * onDestroy. The constructor registers an ActivityInjector to run once a context is available.
 * Every dispatched touch event is passed to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public abstract class BaseActivity4 extends BaseActivity2 implements ComponentHolder {

    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public RetainedStateHolder holder;

    public BaseActivity4() {
        // The cast means the runtime instance must be a VideoCompressActivity; any other subclass
        // fails here with ClassCastException.
        addOnContextAvailableListener(new ActivityInjector((VideoCompressActivity) this, 13));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second null check inside the lock stops two threads from each creating one.
     */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            Object obj;
            obj = lock;
            synchronized (obj) {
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
        // The holder is fetched only when the application also implements ComponentHolder;
        // otherwise holder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof ComponentHolder) {
            holder = getComponentManager().getSavedStateHolder();
            // Extras are assigned only when the holder reports itself invalid, so a holder that
            // already carries extras keeps them.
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
