/*
 * A base activity that lazily builds a ComponentManager, exposes its generated component, and
 * routes the default ViewModel factory through ViewModelFactories. When the application is a
 * ComponentHolder, onCreate takes a retained state holder from the manager and fills in its
 * creation extras if the holder is invalid; onDestroy clears them. Each touch event is also passed
 * to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.comment.FeqActivity;

public abstract class InjectedActivity extends BaseActivity2 implements ComponentHolder {
    /**
     * Volatile so that the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile ComponentManager componentManager;
    public RetainedStateHolder creationExtras;
    public final Object lock;
    public boolean injected;

    public InjectedActivity() {
        this.lock = new Object();
        this.injected = false;
        // Subclasses must be FeqActivity, because this cast runs during construction.
        addOnContextAvailableListener(new ActivityInjector((FeqActivity) this, 4));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ComponentHolder) {
            this.creationExtras = getComponentManager().getSavedStateHolder();
            // Only an invalid holder receives the default creation extras. A valid holder keeps
            // what it already holds.
            if (this.creationExtras.isInvalid()) {
                this.creationExtras.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application was not a ComponentHolder in onCreate, hence the check.
        RetainedStateHolder holder = this.creationExtras;
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking on the private lock. The outer read skips locking once the
        // manager exists, and the inner read stops two threads from both creating one.
        if (this.componentManager == null) {
            Object monitor;
            monitor = this.lock;
            synchronized (monitor) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // The event and a package-name string go to DetectTouchUtils first; the result comes only
        // from the superclass dispatch.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me);
        return super.dispatchTouchEvent(me);
    }
}
