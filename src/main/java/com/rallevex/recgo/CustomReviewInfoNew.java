/*
 * Callback run with two flags when a custom review dialog closes. It records in preferences when
 * the dialog was last shown and, if asked, opens the store listing.
 */
package com.rallevex.recgo;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

/**
 * Result of the custom review dialogs 1 and 2 (dialog 0 or 1), told (rated, liked). The time is
 * kept so the next custom review waits its hours; once rated, the review prompt is done for good
 * ("alreadyShowSystemCommentScoreDialog"); a liking user is sent to the store listing.
 */
public final class CustomReviewInfoNew implements Function2 {
    public final SharedPreferences preferences;
    public final FragmentActivity activity;
    public final int dialog;

    public CustomReviewInfoNew(SharedPreferences preferences, FragmentActivity activity, int dialog) {
        this.preferences = preferences;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object rated, Object liked) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Written on every call, even when neither flag is true. Both values go out in the single
        // apply below.
        edit.putLong("lastShowCustomReviewDialogTime", System.currentTimeMillis());
        // Boolean.TRUE.equals treats null or any non-Boolean value as false.
        if (Boolean.TRUE.equals(rated)) {
            edit.putBoolean("alreadyShowSystemCommentScoreDialog", true);
        }
        edit.apply();
        // Checked separately from rated, so a user who likes but does not rate is still sent to
        // the listing.
        if (Boolean.TRUE.equals(liked)) {
            RecgoStore.openStoreListing(this.activity, "xiaomi", false, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
