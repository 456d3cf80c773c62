/*
 * Defines two no-argument callbacks, one to confirm and one to cancel.
 */
package com.rallevex.recgo;

public interface ActionCallback {
    public void onConfirm();
    
    public void onCancel();
}
