/*
 * Hands a recording encoder to the camera view of the fragment held in delegate. delegate must be
 * a PipRecordFragment whose binding is already set. The binding is read on each call, so calling
 * before it is assigned throws rather than doing nothing.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * A member of ComponentWrapper that belongs to another version of PipRecordFragment (one whose
 * binding has a cameraContainer and whose camera view records through VideoEncoder3) and that
 * nothing builds ComponentWrapper for; this version's PipRecordFragment records through
 * MediaEncoder and CameraPreviewView. Left out of the build.
 */
final class ComponentWrapperOtherVersion {
    public Object delegate;

    /**
     * Only VideoEncoder3 instances reach the camera view; other encoder types are ignored.
     */
    public final void applyVideoEncoder(BaseMediaEncoder baseMediaEncoder) {
        if (!(baseMediaEncoder instanceof VideoEncoder3)) {
            return;
        }
        // A delegate of any other type makes this cast throw ClassCastException.
        PipRecordFragment pipRecordFragment = (PipRecordFragment) delegate;
        PipRecordBinding binding = pipRecordFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Never reached, because the Intrinsics call above always throws
            // UninitializedPropertyAccessException; this line only ends the branch.
            throw null;
        }
        binding.cameraContainer.getCameraView()
                .setVideoEncoder((VideoEncoder3) baseMediaEncoder);
    }
}
