/*
 * onDismiss routes by kind to one of two static members and passes target, cast to that member's
 * class, together with the dialog.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;

/**
 * Uncalled library-internal kinds moved out of DismissHandler: the AppLovin SDK's own dialog
 * dismiss callbacks (obfuscated com.applovin.impl members; nothing builds DismissHandler with
 * those kinds). Left out of the build (P11-platform-library-copies).
 */
final class DismissHandlerLibraryKinds {
    public int kind;
    public Object target;

    public final void onDismiss(DialogInterface dialog) {
        // Only 1 has a case of its own; 0 and any other value go to default, and a target of the
        // wrong class throws at the cast.
        switch (this.kind) {
            case 1:
                com.applovin.impl.adview.a.Ê((com.applovin.impl.adview.a) this.target, dialog);
                break;
            default:
                com.applovin.impl.l.Â((com.applovin.impl.l) this.target, dialog);
                break;
        }
    }
}
