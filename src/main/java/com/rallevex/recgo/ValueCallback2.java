/*
 * Callback that receives one CallbackResult through onResult.
 */
package com.rallevex.recgo;

public interface ValueCallback2 {
    public abstract void onResult(CallbackResult value);
}
