/*
 * Builds platform back-invocation callbacks by wrapping the given BackEventCallback together with
 * this factory.
 */
package com.rallevex.recgo;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory extends BackCallbackBase {
    @Override // com.rallevex.recgo.BackCallbackBase
    public final OnBackInvokedCallback createCallback(BackEventCallback callback) {
        return new BackCallbackWrapper(this, callback);
    }
}
