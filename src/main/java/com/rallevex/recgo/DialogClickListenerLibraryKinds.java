/*
 * Dispatches onClick by type. owner and argument are cast to the types the chosen static member
 * takes and passed along with the dialog and the button index.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;

// Left out of the build (build-excludes/P1-app-shell-start.txt): the kinds of DialogClickListener that no file of
// the tree constructs and that call obfuscated members of another build (ExoPlayer TrackSelectionDialogBuilder.Á,
// AppLovin u0.Á). Moved here verbatim from DialogClickListener.java.
final class DialogClickListenerLibraryKinds {
    public int type;
    public Object owner;
    public Object argument;

    // ---- from DialogClickListener.java (the switch of onClick, before the move)
    public final void onClick(DialogInterface dialog, int which) {
        // Type 1 goes to TrackSelectionDialogBuilder.Á; every other value, 0 included, goes to
        // u0.Á. owner and argument must match the chosen branch, or the casts throw.
        switch (this.type) {
            case 1:
                TrackSelectionDialogBuilder.Á((TrackSelectionDialogBuilder) this.owner, (TrackSelectionView) this.argument, dialog, which);
                return;
            default:
                com.applovin.impl.u0.Á((com.applovin.impl.u0) this.owner, (Uri) this.argument, dialog, which);
                return;
        }
    }
}
