package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;

import android.widget.CompoundButton;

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
                // A Chip's forwarding to its own listener: the real Chip (Material) does that itself
                // with its private listener, so nothing of the app builds this kind.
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
