/*
 * Abstract activity base that creates a ComponentManager on first use and exposes its generated
 * component. The constructor registers a context-available listener. onCreate takes a retained
 * state holder from the manager and, if that holder is invalid, fills it with the default
 * view-model creation extras; onDestroy clears those extras. View models come from a factory that
 * ViewModelFactories builds around the default factory. Each touch is reported to DetectTouchUtils
 * before normal dispatch.
 */
package com.rallevex.recgo;

import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

public abstract class InjectableActivity
    extends AppCompatActivity
    implements ComponentHolder {
    public final Object componentLock;
    public volatile ComponentManager componentManager;
    public RetainedStateHolder savedStateHolder;

    public InjectableActivity() {
        super();
        this.componentLock = new Object();
        // The listener takes this as a ScreenshotShareActivity, so every concrete subclass must be
        // one, or construction throws ClassCastException.
        this.addOnContextAvailableListener(new ScreenshotShareContextListener(((ScreenshotShareActivity)this), 1));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = this.getApplication();
        // The holder is fetched only when the Application also implements ComponentHolder;
        // otherwise savedStateHolder stays null and onDestroy skips it.
        if(app instanceof ComponentHolder) {
            this.savedStateHolder = this.getComponentManager().getSavedStateHolder();
            // Extras are written only when the holder reports itself invalid, so a valid holder
            // keeps the extras it already has.
            if(this.savedStateHolder.isInvalid()) {
                this.savedStateHolder.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetainedStateHolder holder = this.savedStateHolder;
        if(holder != null) {
            // The holder drops the extras reference once this activity is destroyed.
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built manager, and the second check under componentLock stops two threads from both
        // creating one.
        if(this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes to DetectTouchUtils under the label "com.airbnb.lottie" before normal
        // dispatch.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
