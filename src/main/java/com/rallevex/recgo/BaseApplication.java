/*
 * Application base that, on the first onCreate only, fetches the generated component from its
 * ComponentManager and stores its first lazy entry into App.appContext before running the platform
 * onCreate.
 */
package com.rallevex.recgo;

import android.app.Application;

/**
 * Base application that builds the generated component and injects the app context on creation.
 */
public abstract class BaseApplication extends Application implements ComponentHolder {
    public boolean initialized = false;
    public final ComponentManager component = new ComponentManager(new ClipRangeListener(18, this));

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            // The cast below requires the running application to be App; any other subclass fails
            // with ClassCastException.
            TagMarker2 generated = (TagMarker2) component.generatedComponent();
            ((App) this)
                    .appContext =
                    (AppContextHolder)
                            ((MultiInterfaceHolder) generated).lazyFirst.get();

        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }
}
