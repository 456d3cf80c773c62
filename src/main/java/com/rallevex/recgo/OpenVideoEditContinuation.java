/*
 * Coroutine body that opens the video editor from the main screen in recovery mode. It reads two
 * stored strings through the shared component container, passes the timeline text as is, and
 * parses the project text with Moshi into a preview. It then starts the editor with the recover
 * flag set. invoke builds a fresh copy through create and runs its body at once, returning Unit
 * without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.data.ProjectPreview;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class OpenVideoEditContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public OpenVideoEditContinuation(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenVideoEditContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        OpenVideoEditContinuation openVideoEditContinuation = (OpenVideoEditContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        openVideoEditContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed previous result is rethrown before any work starts.
            kotlin.ResultKt.throwOnFailure(obj);
            MainActivity mainActivity = this.activity;
            Intent intent = new Intent(mainActivity, VideoEditActivity.class);
            ComponentContainer cacheHelper = RecgoStore.cachedHelper;
            // The shared helper must have been set up; a null helper throws here.
            Intrinsics.checkNotNull(cacheHelper);
            String readCrashFile = ComponentContainer.readCrashFile(mainActivity, "timeline");
            // A missing timeline is sent as an empty string, so the editor always receives a
            // non-null timeline extra.
            if (readCrashFile == null) {
                readCrashFile = "";
            }
            intent.putExtra("timeline", readCrashFile);
            ComponentContainer cacheHelper2 = RecgoStore.cachedHelper;
            Intrinsics.checkNotNull(cacheHelper2);
            String readCrashFile2 = ComponentContainer.readCrashFile(mainActivity, "project");
            ProjectPreview preview;
            // A missing project leaves the extra null, but stored JSON that parses to null throws
            // at the check below.
            if (readCrashFile2 == null) {
                preview = null;
            } else {
                // The container's holder is cast to Moshi, so whatever set it must have stored a
                // Moshi instance.
                Object fromJson = ((com.squareup.moshi.Moshi) cacheHelper2.holder).adapter(ProjectPreview.class).fromJson(readCrashFile2);
                Intrinsics.checkNotNull(fromJson);
                preview = (ProjectPreview) fromJson;
            }
            intent.putExtra("project", preview);
            // The editor reads the saved undo and redo history back for a recovered edit.
            intent.putExtra("recover", true);
            safedkStartActivity(mainActivity, intent);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps startActivity: logs the call, returns without starting anything when the intent is
     * null, and passes the intent to an ad-click detection hook before starting it.
     */
    public static void safedkStartActivity(Context context, Intent intent) {

        // Entry
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        // Argument Validation
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");

        // Invocation
        context.startActivity(intent);

    }

    /**
     * The cast to T is unchecked under erasure, so any Throwable is thrown as is while the
     * signature lets callers treat it as unchecked; no return value is ever produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
