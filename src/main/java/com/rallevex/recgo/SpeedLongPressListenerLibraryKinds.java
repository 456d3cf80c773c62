/*
 * Forwards a long click to the static method À of com.applovin.impl.adview.b, passing target and
 * the clicked view. That method's boolean is returned as whether the long click was consumed.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * An uncalled library-internal kind moved out of SpeedLongPressListener (R8 merged it into it): the
 * AppLovin ad view's long click (obfuscated SDK member); nothing builds SpeedLongPressListener with
 * it. Left out of the build (P11-platform-library-copies).
 */
final class SpeedLongPressListenerLibraryKinds implements View.OnLongClickListener {
    public Object target;

    @Override
    public final boolean onLongClick(View view) {
        // The target must be an instance of that handler's class, or this cast throws.
        return com.applovin.impl.adview.b.À((com.applovin.impl.adview.b) this.target, view);
    }
}
