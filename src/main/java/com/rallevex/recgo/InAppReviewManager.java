/*
 * Both calls return a Task that has already failed, so listeners attached to it run at once with
 * an IllegalStateException and no review sheet appears.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The store's in-app review manager. No app store runs here, so a review request fails and the
 * caller's own fallback (the custom rating dialog) takes over.
 */
public final class InAppReviewManager {
    public final Context context;

    public InAppReviewManager(Context context) {
        this.context = context;
    }

    /** Asks the store for a review ticket (ReviewInfo2). */
    public final Task<Object> requestReviewFlow() {
        // Tasks.forException gives a completed task, so isSuccessful is false and getException
        // returns this exception.
        return Tasks.forException(new IllegalStateException("No app store to review in"));
    }

    /** Shows the store's review sheet for a ticket from requestReviewFlow. */
    public final Task<Object> launchReviewFlow(Activity activity, ReviewInfo2 reviewInfo) {
        // reviewInfo is not read, and every ticket fails the same way.
        return Tasks.forException(new IllegalStateException("No app store to review in"));
    }
}
