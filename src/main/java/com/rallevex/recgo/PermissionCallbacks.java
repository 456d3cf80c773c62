package com.rallevex.recgo;

/**
 * The callbacks of one permission request (PermissionRequestFragment): granted, denied with a
 * rationale still allowed, denied for good, and finished. Every field stays null until a caller
 * assigns it.
 */
public final class PermissionCallbacks {
    public ValueCallback3 onGranted;
    public ValueCallback3 onRationale;
    public ActionRunnable onFinished;
    public ValueCallback3 onPermanentlyDenied;
}
