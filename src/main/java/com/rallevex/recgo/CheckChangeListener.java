package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.rallevex.recgo.setting.UserSwitch;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final CompoundButton button;

    public CheckChangeListener(CompoundButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                // Forwards to the chip's own listener, if one is set.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) this.button).Ñ;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            default:
                UserSwitch switchR = (UserSwitch) this.button;
                Function2 callback = switchR.onCheckChanged;
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(switchR.touched), Boolean.valueOf(z));
                    // The touched flag is reported once and then reset, so a later programmatic
                    // change reads as untouched; it is only reset when a callback exists.
                    switchR.touched = false;
                    return;
                }
                return;
        }
    }
}
