/*
 * Holds a TaskRunnable2 constructor and a dispatch on kind that runs one action on the stored
 * target, after casting the target to the type that kind expects. The constructor fixes kind 1
 * with a player message as target, and the dispatch hands that message to
 * ExoPlayerImplInternal.deliverMessage. Most other kinds make one call on their target and return.
 * Kind 0 walks a map of surface edges, kind 24 checks a device quirk first, and kind 26 settles a
 * side sheet. The target's runtime type must match its kind, or the cast throws
 * ClassCastException.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ExoPlayerImplInternal;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of TaskRunnable2
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from TaskRunnable2.java.
final class TaskRunnable2LibraryKinds {

    // ---- from TaskRunnable2.java (lines 69-76, 83-105, 124-138, 142-147, 173-175, 182-184, 208-213, 380-390, 394-417 of that file before the move)
    static final class TaskRunnable2 {
    /**
     * Always builds kind 1, which delivers the message; the internal argument is not kept.
     */
    public TaskRunnable2(ExoPlayerImplInternal internal, PlayerMessage message) {
        // Kind 1 is the only case that reads target as a PlayerMessage, so the two must always be
        // set together.
        this.kind = 1;
        this.target = message;
    }
    }

    // (switch context of the TaskRunnable2 method these cases came from)
    void switchContext() throws Throwable {
        // Each case casts target to its own type and returns. A kind with no case falls out of the
        // switch and does nothing.
        switch (0) {
            case 0:
                // A null map means nothing to release, so the branch ends without touching any
                // edge.
                AbstractMap mapF4 = ((DualSurfaceProcessorNode) this.target).Ã;
                if (mapF4 != null) {
                    // Every edge among the map's values gets the same call, in the map's iteration
                    // order.
                    Iterator it = mapF4.values().iterator();
                    while (it.hasNext()) {
                        ((SurfaceEdge) it.next()).Â();
                    }
                    break;
                }
                break;
            case 1:
                PlayerMessage playerMessage = (PlayerMessage) this.target;
                try {
                    // Delivery failures are logged and rethrown unchecked, since run() callers on
                    // another thread have no checked channel.
                    ExoPlayerImplInternal.deliverMessage(playerMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 5:
                // Kinds 5 to 20, 27 and 28 each pass the target to a single static helper of its
                // class (kind 20 calls one method on it) and return at once.
                MaterialButton.À((MaterialButton) this.target);
                return;
            case 6:
                MaxAdPlacer.Â((MaxAdPlacer) this.target);
                return;
            case 7:
                MaxFullscreenAdImpl.Ã((MaxFullscreenAdImpl) this.target);
                return;
            case 8:
                MaxFullscreenAdImpl.b.Ã((MaxFullscreenAdImpl.b) this.target);
                return;
            case 9:
                MaxNativeAdView.Á((MaxNativeAdView) this.target);
                return;
            case 11:
                MessagingServiceImpl.À((CommunicatorMessageImpl) this.target);
                return;
            case 12:
                MetadataRetriever.Â((MetadataRetriever) this.target);
                return;
            case 14:
                MoreOfferContainerView.Á((MoreOfferContainerView) this.target);
                return;
            case 17:
                PlaybackVideoGraphWrapper.Á((PlaybackVideoGraphWrapper) this.target);
                return;
            case 19:
                PreCacheHelper.À((PreCacheHelper) this.target);
                return;
            case 20:
                ((Preview) this.target).Ð();
                return;
            case 24:
                Encoder encoder = (Encoder) this.target;
                Set set = Recorder.Ó;
                // The tag is logged on every run, whether or not the quirk applies.
                Logger.À("Recorder");
                // The encoder is handed to Recorder only on devices with this quirk; elsewhere
                // this kind does nothing.
                if (DeviceQuirks.À.Á(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class) != null) {
                    Recorder.È(encoder);
                    return;
                }
                return;
            case 26:
                // Kind 26's target is an AudioCodecManager, whose fields carry the side sheet's
                // pending settle request.
                AudioCodecManager audioCodecManager = (AudioCodecManager) this.target;
                // Cleared first so a new settle request can be queued while this one runs.
                audioCodecManager.pending = false;
                // sheetRef is cast to SideSheetBehavior, so a manager that holds any other object
                // throws here.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) audioCodecManager.sheetRef;
                ViewDragHelper viewDragHelper = sideSheetBehavior.È;
                // While dragging continues the hide is retried; otherwise a sheet still in state 2
                // is settled at the stored position.
                if (viewDragHelper != null && viewDragHelper.Ç()) {
                    audioCodecManager.hide(audioCodecManager.position);
                    return;
                } else {
                    if (sideSheetBehavior.Ç == 2) {
                        sideSheetBehavior.Ö(audioCodecManager.position);
                        return;
                    }
                    return;
                }
            case 27:
                // There are two SphericalGLSurfaceView kinds because the classes sit in different
                // packages: 27 takes this package's view, and 28 takes the ExoPlayer spherical
                // one.
                SphericalGLSurfaceView.À((SphericalGLSurfaceView) this.target);
                return;
            case 28:
                com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.À((com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView) this.target);
                return;
        }
    }
}
