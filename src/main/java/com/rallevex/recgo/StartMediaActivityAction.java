/*
 * Receives a timeline JSON string, stores it on the prepared Intent together with pendingAction,
 * and clears flagA. Unless flagB is set, it then starts the intent from the MediaActivity and
 * finishes that activity. deliver forwards to invoke, and prompt does nothing.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.media.MediaActivity;

public final class StartMediaActivityAction implements ValueCallback3, ClipExportCallback {
    public final Intent intent;
    public final int pendingAction;
    public final HeartState flagA;
    public final HeartState flagB;
    public final MediaActivity activity;

    public StartMediaActivityAction(Intent intent, int i, HeartState heartState, HeartState heartState2, MediaActivity mediaActivity) {
        this.intent = intent;
        this.pendingAction = i;
        this.flagA = heartState;
        this.flagB = heartState2;
        this.activity = mediaActivity;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object obj) {
        String timeline = (String) obj;
        int i = MediaActivity.DEFAULT_TAB;
        // A null timeline throws here, before the intent gets any extras.
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        Intent intent = this.intent;
        intent.putExtra("timeline", timeline);
        intent.putExtra("pendingAction", this.pendingAction);
        // flagA is cleared even when nothing is launched. While flagB is true, the extras are set
        // but the activity neither starts the intent nor finishes.
        this.flagA.value = false;
        if (!this.flagB.value) {
            Activity activity = this.activity;
            startActivityWithSafeDk(activity, intent);
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void deliver(String json) {
        invoke(json);
    }

    @Override
    public final void prompt() {
    }

    /**
     * Logs the call, returns without starting anything for a null intent, passes the intent and a
     * package name to BrandSafetyUtils.detectAdClick, and then starts it on the given context.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
