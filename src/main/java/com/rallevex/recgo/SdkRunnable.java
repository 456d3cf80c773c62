/*
 * Runnable that passes its stored instance to one of two static methods of the l class. Kind 0
 * selects one method, and any other value selects the other.
 */
package com.rallevex.recgo;

public final class SdkRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.sdk.l sdk;

    public SdkRunnable(com.applovin.impl.sdk.l lVar, int i) {
        this.kind = i;
        this.sdk = lVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.l.Ã(this.sdk);
                return;
            default:
                com.applovin.impl.sdk.l.Â(this.sdk);
                return;
        }
    }
}
