/*
 * Static helpers that each forward to one Android or Material Components call: registering a
 * broadcast receiver, querying external video media, making a one-shot vibration, and setting
 * text-layout, font and autofill options.
 */
package com.rallevex.recgo;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.provider.MediaStore;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CompatUtils {

    /**
     * Works like {@link Context#registerReceiver(BroadcastReceiver, IntentFilter)}, but
     * the receiver will not receive broadcasts from other Apps.
     */
    public static Intent registerReceiverCompat(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter) {
        // Returns what the platform call returns: a matching sticky broadcast Intent, or null if
        // there is none.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Cursor queryVideos(
            ContentResolver contentResolver,
            String[] projection,
            Bundle queryArgs) {
        // Uses the Bundle-based query overload on the external video collection with no
        // cancellation signal; the returned Cursor may be null.
        return contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                queryArgs,
                null);
    }

    public static VibrationEffect createOneShotVibration(int i, long j) {
        // The platform call takes the arguments in the other order: j is the duration in
        // milliseconds, i the amplitude.
        return VibrationEffect.createOneShot(j, i);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static void setFontVariation(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }

    public static void setImportantForAutofill(TextInputLayout textInputLayout) {
        // Always sets YES; there is no parameter for other modes.
        textInputLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
