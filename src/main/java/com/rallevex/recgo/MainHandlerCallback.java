/*
 * Handles main-looper messages that carry a resource to recycle. A message with what 1 recycles
 * message.obj and is reported handled; any other what returns false, so the Handler's own
 * handleMessage runs.
 */
package com.rallevex.recgo;

import android.os.Handler;
import android.os.Message;

/**
 * The main-looper callback of TaskPool's recycling role: message 1 carries a DecodedResource that
 * could not be recycled at once, and it is recycled here.
 */
public final class MainHandlerCallback implements Handler.Callback {
    public final int kind;

    public MainHandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        ((DecodedResource) message.obj).recycle();
        return true;
    }
}
