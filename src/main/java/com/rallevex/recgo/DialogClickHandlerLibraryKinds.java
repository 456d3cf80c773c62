/*
 * Routes a dialog click by i2 to one of two static members. It passes obj, cast to the type that
 * member expects, plus the dialog and the button index.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;
import android.net.Uri;

// Left out of the build (build-excludes/P1-app-shell-start.txt): the kinds of DialogClickHandler that no file of
// the tree constructs and that call AppLovin internals (com.applovin.impl.p3/u0 members that AppLovin 13.1.0
// does not have). Moved here verbatim from DialogClickHandler.java.
final class DialogClickHandlerLibraryKinds {

    // ---- from DialogClickHandler.java (the switch of onClick, before the move)
    final void switchContext(int i2, Object obj, DialogInterface dialogInterface, int i) {
        // Only 2 has a case of its own in this switch, so every other i2 reaches default and needs
        // a Uri in obj.
        switch (i2) {
            case 2:
                com.applovin.impl.p3.Á((com.applovin.impl.p3) obj, dialogInterface, i);
                return;
            // Every action other than 0, 1 and 2 lands here and expects target to be a Uri.
            default:
                com.applovin.impl.u0.À((Uri) obj, dialogInterface, i);
                return;
        }
    }
}
