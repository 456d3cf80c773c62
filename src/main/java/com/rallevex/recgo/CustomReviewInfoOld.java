/*
 * Callback run with two flags when the custom comment dialog closes. The flags act independently,
 * and a null flag counts as false.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

/**
 * Result of the custom comment dialog 3, told (rated, liked): once rated it is not offered again
 * ("alreadyShowCustomCommentDialog"); a liking user is sent to the store listing. The stars are the
 * dialog's scale (5).
 */
public final class CustomReviewInfoOld implements Function2 {
    public final int stars;
    public final FragmentActivity activity;

    public CustomReviewInfoOld(int stars, FragmentActivity activity) {
        this.stars = stars;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object rated, Object liked) {
        // Without a rating nothing is written, so the preference stays unset.
        if (Boolean.TRUE.equals(rated)) {
            SharedPreferences preferences = CommentPrefs.getPreferences(this.activity);
            preferences.edit().putBoolean("alreadyShowCustomCommentDialog", true).apply();
        }
        if (Boolean.TRUE.equals(liked)) {
            // Opens the listing whether or not the user also rated.
            RecgoStore.openStoreListing(this.activity, "xiaomi", false, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
