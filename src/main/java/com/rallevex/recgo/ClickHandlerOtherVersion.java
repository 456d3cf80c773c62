/*
 * Reports the recorded video to the fragment's filter callback once: the target is cast to
 * PipRecordFragment, whose sizeReported flag guards the report, and the callback gets the record
 * id, the output path, the camera view's video width and height as a Size, and the record mode. An
 * unset binding throws through Intrinsics instead of reaching the callback.
 */
package com.rallevex.recgo;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

/**
 * A member of ClickHandler that belongs to another version of PipRecordFragment (one with
 * sizeReported, recordId, recordMode and a cameraLayout binding) and that nothing calls; this
 * version's PipRecordFragment reports through FilterCallback when it stops. Left out of the build.
 */
final class ClickHandlerOtherVersion {
    /**
     * Must hold a PipRecordFragment, since reportVideoSize casts it without a check.
     */
    public Object target;

    /**
     * Runs at most once per fragment. The flag is set before the callback, so a re-entrant call
     * returns early.
     */
    public void reportVideoSize() {
        PipRecordFragment fragment = (PipRecordFragment) this.target;
        if (fragment.sizeReported) {
            return;
        }
        // Because the flag is set before the binding is read, a throw from an unset binding still
        // leaves sizeReported true, and later calls return without reporting.
        fragment.sizeReported = true;
        FilterCallback callback = fragment.filterCallback;
        Long recordId = fragment.recordId;
        String str = fragment.outputPath;
        ViewBinding binding = fragment.binding;
        if (binding != null) {
            int videoWidth = binding.cameraLayout.getCameraView().getVideoWidth();
            ViewBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            callback.onVideoReady(recordId, str, new Size(videoWidth, binding2.cameraLayout.getCameraView().getVideoHeight()), fragment.recordMode);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

}
