/*
 * A one-argument callback bound to a dialog's root view. It reacts to a choice by finding a
 * control in that view: kind 0 enables the submit button, kind 2 sets or clears the done button's
 * icon, and any other kind, 1 included, only returns Unit.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * A dialog's reaction to a choice in it, picked by kind: 0 the first custom rating dialog's stars
 * were set (the number of stars arrives), so its submit button becomes usable; 2 a row of the resolution dialog
 * was picked (true when the option needs the subscription).
 */
public final class ViewHolderFactory implements ValueCallback3 {
    public final View view;
    public final int kind;

    public ViewHolderFactory(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // Looked up on each call rather than kept, and skipped when the layout has no
                // btn_submit. The value is not read, so any star count enables the button.
                View submit = this.view.findViewById(R.id.btn_submit);
                if (submit != null) {
                    submit.setEnabled(true);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // The resolution dialog's row was picked: its done button keeps the VIP tag only for an option that
                // needs the subscription (ItemClickAction 5 tells which).
                com.google.android.material.button.MaterialButton done = this.view.findViewById(R.id.btn_done);
                // Only Boolean TRUE shows the tag. False, null or any non-Boolean value passes 0,
                // which leaves the button without an icon.
                done.setIconResource(Boolean.TRUE.equals(value) ? R.drawable.ic_vip_banner_tag : 0);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
