/*
 * Abstracts a host that starts activities for results, registers and looks up named lifecycle
 * callbacks, and exposes its Activity.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityResultHost {
    void startActivityForResult(Intent intent, int i);

    void registerCallback(String str, LifecycleCallback lifecycleCallback);

    LifecycleCallback getCallbackOfType(Class cls, String str);

    Activity getActivity();
}
