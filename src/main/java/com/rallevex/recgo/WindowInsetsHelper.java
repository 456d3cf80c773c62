package com.rallevex.recgo;

import android.os.Build;
import android.view.View;

public final class WindowInsetsHelper {
    public final BackCallbackBase insetsApi;
    public final BackEventCallback listener;
    public final View view;

    public WindowInsetsHelper(BackEventCallback listener, View view) {
    // Pick the callback implementation for the running API level; none below 33.
    int sdk = Build.VERSION.SDK_INT;
    // insetsApi stays null below API 33, so callers must null-check it before use.
    this.insetsApi = sdk >= 34 ? new BackCallbackApi34() : sdk >= 33 ? new BackCallbackBase() : null;
    this.listener = listener;
    this.view = view;
   }

}
