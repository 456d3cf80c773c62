/*
 * Runs one deferred action on a target object, chosen by kind. Each case casts the target to the
 * class that kind stands for, then either hands it to a static method of that class or changes its
 * state inline. Every case returns right after its action, so no case falls through into the next.
 * Any kind without a case of its own reaches the default, which casts the target to
 * RevealAnimator.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of DispatchRunnable
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from DispatchRunnable.java.
final class DispatchRunnableLibraryKinds {

    // ---- from DispatchRunnable.java (lines 52-60, 144-161, 174-176, 180-182, 195-221, 225-233, 237-242 of that file before the move)
    // (switch context of the DispatchRunnable method these cases came from)
    void switchContext() throws Throwable {
        // The cast in each case fails with ClassCastException when the target is of another class,
        // so nothing runs on an object of the wrong type.
        switch (0) {
         case 0:
            AdsMediaSource.Ã((AdsMediaSource)target);
            return;
         case 1:
            AppLovinFullscreenActivity.Á((AppLovinFullscreenActivity)target);
            return;
         case 2:
            AppLovinNativeAdImpl.Ç((AppLovinNativeAdImpl)target);
            return;
         case 6: {
            RangeSlider2 rangeSlider = (RangeSlider2)target;
            // -1 leaves no thumb active, and the redraw drops its highlight.
            rangeSlider.setActiveThumbIndex(-1);
            rangeSlider.invalidate();
            return;
         }
         case 7: {
            Camera2CameraControl control = (Camera2CameraControl)target;
            // The completer is read into a local once, so the null check and the call act on the
            // same value.
            CallbackToFutureAdapter.Completer completer = control.Æ;
            if (completer != null) {
               completer.Á(null);
               // Cleared after completing, so a second run does not complete the same completer
               // twice.
               control.Æ = null;
            }
            return;
         }
         case 12:
            ((CarouselLayoutManager)target).k();
            return;
         case 14:
            ComponentDialog.À((ComponentDialog)target);
            return;
         case 17:
            DefaultAnalyticsCollector.í((DefaultAnalyticsCollector)target);
            return;
         case 18:
            DefaultAudioSink.Á((DefaultAudioSink)target);
            return;
         case 19: {
            com.google.android.exoplayer2.drm.uc3 reference = (com.google.android.exoplayer2.drm.uc3)target;
            // This flag makes the release happen once, and it is set last, after the reference is
            // removed from preacquiredSessionReferences.
            if (!reference.Ë) {
               // The session is read into a local, so the null check and the release use the same
               // value.
               DrmSession session = reference.Ê;
               // A reference without a session is still removed from the list and flagged, so
               // running this case again on it does nothing.
               if (session != null) {
                  session.release(reference.É);
               }

               reference.Ì.preacquiredSessionReferences.remove(reference);
               reference.Ë = true;
            }
            return;
         }
         case 20:
            ((com.google.android.exoplayer2.drm.uc1)target).release(null);
            return;
         case 21:
            DefaultPreloadManager.Ç((DefaultPreloadManager)target);
            return;
         case 23: {
            DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor)target;
            // The flag is set before the call, so the call already sees it set.
            processor.Ò = true;
            processor.Ã();
            return;
         }
         case 24:
            DefaultTimeBar.Á((DefaultTimeBar)target);
            return;
         case 26:
            DownloadHelper.Å((DownloadHelper)target);
            return;
         case 27:
            ((Dispatchable)target).dispatch();
            return;
         // (kind 28, the default: Material's exposed-dropdown end icon, built only by RevealAnimator)
         // Stores the current popup state after updatePopupState has been given it.
         default: {
            RevealAnimator controller = (RevealAnimator)target;
            // The popup state is read once, so setPopupShown and pendingClick get the same value
            // even if the popup changes between the two writes.
            boolean popupShowing = controller.autoCompleteTextView.isPopupShowing();
            controller.setPopupShown(popupShowing);
            controller.pendingClick = popupShowing;
            return;
         }
        }
    }
}
