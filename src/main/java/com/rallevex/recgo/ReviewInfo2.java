/*
 * An immutable value made of a review intent and a no-op flag. toString writes both fields in a
 * fixed pattern. Because the review result is read from that text, its keys and punctuation must
 * stay as they are.
 */
package com.rallevex.recgo;

import android.app.PendingIntent;

/**
 * The ticket the store hands back for one in-app review (InAppReviewManager.requestReviewFlow):
 * the store's review screen and whether showing it would do nothing (the user's quota is used
 * up). Its text form is what the review result is read from.
 */
public final class ReviewInfo2 {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo2(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public final String toString() {
        return "ReviewInfo{pendingIntent=" + this.pendingIntent + ", isNoOp=" + this.isNoOp + "}";
    }
}
