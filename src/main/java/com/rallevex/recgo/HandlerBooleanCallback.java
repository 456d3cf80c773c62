/*
 * Forwards a boolean result to the host's Handler as a message with what 1 and the boxed boolean
 * as obj, so it is handled on that Handler's thread.
 */
package com.rallevex.recgo;

import android.os.Handler;

public final class HandlerBooleanCallback implements BooleanCallback {
    public final HandlerHost host;

    public HandlerBooleanCallback(HandlerHost handlerHost) {
        this.host = handlerHost;
    }

    @Override // com.rallevex.recgo.BooleanCallback
    public final void onResult(boolean value) {
        Handler handler = this.host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(value)));
    }
}
