/*
 * Runnable that closes a stored SafeCloseImageReaderProxy through safeClose when it runs. The type
 * given at construction decides only how a null proxy is treated.
 */
package com.rallevex.recgo;

import androidx.camera.core.SafeCloseImageReaderProxy;

/**
 * Posted task that calls safeClose on the proxy, with null handling that depends on type.
 */
public final class ImageProxyCloser implements Runnable {
    public final int type;
    public final SafeCloseImageReaderProxy proxy;

    public ImageProxyCloser(SafeCloseImageReaderProxy proxy, int type) {
        this.type = type;
        this.proxy = proxy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0 calls safeClose without a null check, so a null proxy throws
                // NullPointerException when the task runs.
                this.proxy.safeClose();
                return;
            case 1:
                SafeCloseImageReaderProxy safeCloseImageReaderProxy = this.proxy;
                // Type 1 and every other value skip the call when the proxy is null, so the task
                // then does nothing.
                if (safeCloseImageReaderProxy != null) {
                    safeCloseImageReaderProxy.safeClose();
                    return;
                }
                return;
            default:
                SafeCloseImageReaderProxy safeCloseImageReaderProxy2 = this.proxy;
                if (safeCloseImageReaderProxy2 != null) {
                    safeCloseImageReaderProxy2.safeClose();
                    return;
                }
                return;
        }
    }
}
