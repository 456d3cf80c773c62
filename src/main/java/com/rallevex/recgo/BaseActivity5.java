/*
 * Base activity for the media screen. It lazily creates one ComponentManager per instance, exposes
 * its generated component and routes view model creation through ViewModelFactories. On create,
 * when the application is a ComponentHolder, it takes the manager's saved-state holder and fills
 * in its creation extras if the holder reports invalid. On destroy it clears those extras. Every
 * touch event goes to DetectTouchUtils.activityOnTouch before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.edit.ui.media.MediaActivity;

public abstract class BaseActivity5 extends LocaleAwareActivity implements ComponentHolder {
    public RetainedStateHolder analyticsHelper;
    /** Lazy component holder that provides access to the instance being used. */
    public volatile ComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseActivity5() {
        super();
        // The cast requires every subclass instance to be a MediaActivity; any other subclass
        // fails with ClassCastException while being constructed.
        addOnContextAvailableListener(new ActivityInjector((MediaActivity) this, 8));
    }

    /** Method that provides the instance of {@link ComponentManager}. */
    public final ComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            analyticsHelper = getComponentManager().getSavedStateHolder();
            if (analyticsHelper.isInvalid()) {
                analyticsHelper.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copying the field to a local means the null check and the write use the same reference.
        RetainedStateHolder analyticsHelper = this.analyticsHelper;
        if (analyticsHelper != null) {
            analyticsHelper.extras = null;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("", event);
        return super.dispatchTouchEvent(event);
    }

    /** The default {@link ViewModelProvider.Factory} used to create view model instances. */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
