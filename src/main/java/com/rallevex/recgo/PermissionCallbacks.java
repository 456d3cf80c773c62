package com.rallevex.recgo;

/**
 * Plain holder whose fields all stay null until a caller assigns them.
 */
public final class PermissionCallbacks {
    public ValueCallback3 onConfirm;
    public ValueCallback3 onCancel;
    public ActionRunnable panelState;
    public ValueCallback3 onReset;
}
