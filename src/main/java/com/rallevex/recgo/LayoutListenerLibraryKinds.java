/*
 * Calls refreshLayout on the target cast to RangeSlider2. The switch is on the constant 0, so case
 * 0 is the only one that can run, and a target of another type throws ClassCastException.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of LayoutListener
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from LayoutListener.java.
final class LayoutListenerLibraryKinds {

    // ---- from LayoutListener.java (lines 23-25 of that file before the move)
    // (switch context of the LayoutListener method these cases came from)
    void switchContext() throws Throwable {
        switch (0) {
            case 0:
                ((RangeSlider2) this.target).refreshLayout();
                return;
        }
    }
}
