/*
 * Click handler whose action code, fixed at construction, selects one of four responses from a
 * shared GestureState. Codes 0 and 1 toggle play and pause, code 2 runs the primary callback and
 * any other code runs the secondary one; every branch returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonClickHandler2 implements ValueCallback3 {
    public final int action;
    public final GestureState owner;

    public ButtonClickHandler2(GestureState gestureState, int i) {
        this.action = i;
        this.owner = gestureState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        GestureState gestureState = this.owner;
        // The cast in each branch throws ClassCastException if the clicked object has the wrong
        // type; code 0 needs a MaterialButton, the other codes accept any View.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                gestureState.togglePlayPause();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PlayerOptions playerOptions = gestureState.options;
                gestureState.togglePlayPause();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PlayerCallbacks callbackHolder2 = gestureState.callbacks;
                // Either the callbacks holder or the callback itself may be null, and either one
                // being null turns the click into a no-op.
                if (callbackHolder2 != null) {
                    Provider3 actionCallback2 = callbackHolder2.onPrimary;
                    if (actionCallback2 != null) {
                        actionCallback2.invoke();
                    }
                }
                return Unit.INSTANCE;
            // Any code other than 0, 1 or 2, for example 7, lands here.
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PlayerCallbacks callbackHolder3 = gestureState.callbacks;
                if (callbackHolder3 != null) {
                    Provider3 actionCallback22 = callbackHolder3.onSecondary;
                    if (actionCallback22 != null) {
                        actionCallback22.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
