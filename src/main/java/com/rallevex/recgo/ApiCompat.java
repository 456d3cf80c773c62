/*
 * Exposes ICU DateFormat.HourCycle constants as enum ordinals and registers
 * OnBackInvokedDispatcher callbacks at two fixed priorities.
 */
package com.rallevex.recgo;

import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ApiCompat {
    public static int hourCycle11Ordinal() {
        // Callers get positions in HourCycle's declaration order, not the enum value itself.
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int hourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // Unchecked cast: an object that is not an OnBackInvokedCallback throws ClassCastException
        // here.
        return (OnBackInvokedCallback) obj;
    }

    public static int hourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static int hourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static void registerDefaultCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 is PRIORITY_OVERLAY, so this callback is invoked ahead of any registered at the
        // default priority 0 by registerDefaultCallback.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
