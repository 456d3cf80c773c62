/*
 * Session component that creates its click callbacks, tracker and dispatcher in the constructor,
 * each holding a reference back to this component. The main-looper handler is created lazily by
 * ensureHandler.
 */
package com.rallevex.recgo;

import android.os.Looper;

public final class HandlerComponent extends SessionBase {
    public boolean isActive = true;
    public final ClickCallbacks clickCallbacks;
    public final Dispatcher dispatcher;
    public MainHandler handler;
    public final Tracker tracker;

    public HandlerComponent(AppContext context) {
        super(context);
        this.clickCallbacks = new ClickCallbacks(this);
        this.tracker = new Tracker(this);
        Dispatcher dispatcher = new Dispatcher();
        // The dispatcher's back-reference is set before the dispatcher is stored in the final
        // field.
        dispatcher.component = this;
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean isEnabled() {
        // Reports this component as disabled, unlike AnalyticsSession.
        return false;
    }

    public final void ensureHandler() {
        this.checkThread();
        // The handler is created only on the first call, and later calls reuse it.
        if (this.handler == null) {
            this.handler = new MainHandler(Looper.getMainLooper(), 1);
        }
    }
}
