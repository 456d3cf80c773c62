/*
 * One callback class with two roles, chosen by caseIndex. Case 0 receives a PermissionCallbacks
 * builder and fills its granted, rationale and permanently-denied handlers. It uses a new instance
 * with case 1 as the granted handler. Every other index runs the granted path: it calls onGranted
 * on the PermissionHolder held in state, then opens MediaActivity with pendingAction as an int
 * extra. startActivityWithAdCheck logs the call, returns on a null intent, reports the intent to
 * BrandSafetyUtils, and then starts it from the fragment.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.media.MediaActivity;

public final class MediaActivityLauncher implements ValueCallback3 {
    public final int caseIndex;
    public final ValueHolder state;
    public final Fragment fragment;
    public final int pendingAction;

    public MediaActivityLauncher(ValueHolder state, Fragment fragment, int pendingAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.fragment = fragment;
        this.pendingAction = pendingAction;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                PermissionCallbacks permissionCallbacks = (PermissionCallbacks) obj;
                Intrinsics.checkNotNullParameter(permissionCallbacks, "$this$request");
                // The same state, fragment and pendingAction are carried into the granted-path
                // instance, so the launched screen gets the action chosen when the request was
                // built.
                permissionCallbacks.onGranted = new MediaActivityLauncher(this.state, this.fragment, this.pendingAction, 1);
                permissionCallbacks.onRationale = new UiCallbacks(5, this.state);
                permissionCallbacks.onPermanentlyDenied = new DispatchingFunction(this.state, 12, this.fragment);
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                ((PermissionHolder) this.state.value).onGranted();
                Fragment videoStudioFragment = this.fragment;
                Intent intent = new Intent(videoStudioFragment.requireContext(), (Class<?>) MediaActivity.class);
                intent.putExtra("pendingAction", this.pendingAction);
                startActivityWithAdCheck(videoStudioFragment, intent);
                return Unit.INSTANCE;
        }
    }

    public static void startActivityWithAdCheck(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns here, before both the brand-safety check and the start.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        fragment.startActivity(intent);
    }
}
