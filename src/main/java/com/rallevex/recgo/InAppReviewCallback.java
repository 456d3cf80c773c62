/*
 * Binder-side callback object for the in-app review service. The constructor registers it under
 * the service callback descriptor via attachInterface and keeps the ReviewCallback, a logger
 * tagged OnRequestInstallCallback and the TaskCompletionSource.
 */
package com.rallevex.recgo;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class InAppReviewCallback extends AbstractTask {
    public final TaskCompletionSource taskSource;
    public final ReviewCallback callback;
    public final Logger2 logger;


    public InAppReviewCallback(ReviewCallback reviewCallback, TaskCompletionSource taskCompletionSource) {
        super(1);
        Logger2 logger2 = new Logger2("OnRequestInstallCallback", 2);
        this.callback = reviewCallback;
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.logger = logger2;
        this.taskSource = taskCompletionSource;
    }
}
