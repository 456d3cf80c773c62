/*
 * Handler callback that fires the float menu timeout for message 42.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {

    public final AutoHideTimer timer;

    public final FloatMenuController controller;

    public MessageHandlerCallback(AutoHideTimer autoHideTimer, FloatMenuController floatMenuController) {
        this.timer = autoHideTimer;
        this.controller = floatMenuController;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        // onTimeout runs only when arg1 matches the timer's current token and the timer is
        // enabled, so a message tagged with an older token is ignored; every message 42 is still
        // reported as handled.
        if (message.what == 42 && message.arg1 == this.timer.token && this.timer.enabled) {
            this.controller.onTimeout();
        }
        return message.what == 42;
    }
}
