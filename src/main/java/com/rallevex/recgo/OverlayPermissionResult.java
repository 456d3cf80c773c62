/*
 * Holds the tip fragment and acts on each return from the settings screen.
 */
package com.rallevex.recgo;

import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The return from the overlay permission settings opened by the float window permission tip: once
 * the permission is held the tip reports GRANTED and closes; otherwise it stays for another try.
 */
public final class OverlayPermissionResult implements ActivityResultCallback<ActivityResult> {
    public final OverlayPermissionFragment fragment;

    public OverlayPermissionResult(OverlayPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The result code is never read. Only whether overlays may now be drawn decides. isAdded
        // is checked first, so requireContext is never reached on a detached fragment.
        if (!fragment.isAdded() || !Settings.canDrawOverlays(fragment.requireContext())) {
            return;
        }
        ValueCallback3 callback = fragment.callback;
        if (callback != null) {
            // A null callback still lets the tip close, with nothing reported.
            callback.invoke(ActionItem.GRANTED);
        }
        // dismiss runs only on the granted path. A return without the permission leaves the tip
        // open.
        fragment.dismiss();
    }
}
