/*
 * Click callback for a menu item's buttons. kind 0 picks the owner's first AdapterCallback, kind 1
 * the second and any other kind the third, and that callback receives the item. A callback left
 * null is skipped, and invoke returns Unit in every case.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

public final class ButtonClickHandler implements ValueCallback3 {
    public final int kind;
    public final MenuItem2 item;
    public final MenuCallbacks owner;

    public ButtonClickHandler(MenuCallbacks menuCallbacks, MenuItem2 menuItem2, int i) {
        this.kind = i;
        this.owner = menuCallbacks;
        this.item = menuItem2;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object value) {
        int i = this.kind;
        // The argument must be the clicked MaterialButton; each branch throws if it is null before
        // any callback runs.
        MaterialButton materialButton = (MaterialButton) value;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(materialButton, "it");
                AdapterCallback adapterCallback = this.owner.callbacks.first;
                if (adapterCallback != null) {
                    adapterCallback.invoke(this.item);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(materialButton, "it");
                AdapterCallback adapterCallback2 = this.owner.callbacks.second;
                if (adapterCallback2 != null) {
                    adapterCallback2.invoke(this.item);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 or 1 lands here, so kind 2 and any larger value behave the
            // same.
            default: {
                Intrinsics.checkNotNullParameter(materialButton, "it");
                AdapterCallback adapterCallback3 = this.owner.callbacks.third;
                if (adapterCallback3 != null) {
                    adapterCallback3.invoke(this.item);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
