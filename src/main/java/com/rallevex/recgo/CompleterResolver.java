/*
 * Gives a future's completer to one of two slots on a capture request, chosen by a kind code fixed
 * at construction, so the request can complete that future itself later.
 */
package com.rallevex.recgo;

import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final RequestWithCallback request;

    public CompleterResolver(RequestWithCallback requestWithCallback, int i) {
        this.kind = i;
        this.request = requestWithCallback;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 fills the capture-complete slot, and any other value, such as 1, fills the
        // request-complete slot. The returned string becomes the future's label in its
        // description.
        switch (this.kind) {
            case 0:
                this.request.mCaptureCompleter = completer;
                return "CaptureCompleteFuture";
            default:
                this.request.mCompleteCompleter = completer;
                return "RequestCompleteFuture";
        }
    }
}
