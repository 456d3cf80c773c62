/*
 * Posts a deferred expand run to a bottom or side sheet's view. The constructor fixes the kind and
 * its matching runnable. scheduleExpand records the latest nested-scroll dy and posts the runnable
 * with postOnAnimation. The scheduled flag allows one pending post at a time, and this method only
 * ever sets it.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of AudioCodecManager
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from AudioCodecManager.java.
final class AudioCodecManagerLibraryKinds {

    // ---- from AudioCodecManager.java (lines 36-47, 73-111 of that file before the move)
    static final class AudioCodecManager {
    public AudioCodecManager(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 1;
        this.sheetBehaviorRef = bottomSheetBehavior;
        // Kind 1 pairs with a Message2 and kind 2 with a TaskRunnable2, both holding this manager.
        // scheduleExpand casts the runnable back by kind, so the pairing must stay as it is.
        this.scheduledExpand = new Message2(1, this);
    }

    public AudioCodecManager(SideSheetBehavior sideSheetBehavior) {
        this.kind = 2;
        this.sheetBehaviorRef = sideSheetBehavior;
        this.scheduledExpand = new TaskRunnable2(26, this);
    }

    /**
     * Records the newest dy on every call but posts the runnable only while scheduled is false.
     * Any kind other than 1 takes the side-sheet branch.
     */
    public final void scheduleExpand(int dy) {
        switch (this.kind) {
            case 1: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheetBehaviorRef;
                Reference reference = bottomSheetBehavior.ò;
                // With no view yet, or a collected view, nothing is recorded or posted.
                if (reference == null || reference.get() == null) {
                    return;
                }
                // dy is stored before the scheduled check, so an already posted run sees the
                // latest value.
                this.lastNestedScrollDy = dy;
                if (this.scheduled) {
                    return;
                }
                ((View) bottomSheetBehavior.ò.get()).postOnAnimation((Message2) this.scheduledExpand);
                this.scheduled = true;
                return;
            }
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheetBehaviorRef;
                // Same steps as the bottom-sheet case, with the view taken from Ï.
                Reference reference = sideSheetBehavior.Ï;
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.lastNestedScrollDy = dy;
                if (this.scheduled) {
                    return;
                }
                ((View) sideSheetBehavior.Ï.get()).postOnAnimation((TaskRunnable2) this.scheduledExpand);
                this.scheduled = true;
                return;
            }
        }
    }
    }
}
