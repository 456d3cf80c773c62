/*
 * Finishes the activity it was built with when invoked, and returns Unit.INSTANCE so it can stand
 * wherever a Kotlin no-argument function is expected.
 */
package com.rallevex.recgo;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The privacy dialog's disagree action (PrivacyDialogFragment's primary callback): the app does
 * not go on, so the activity finishes.
 */
public final class ActionFunction implements Function0 {
    public final Activity activity;

    public ActionFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
