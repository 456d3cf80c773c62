/*
 * Binder stub that receives one Bundle and passes it to a thread that waits for it.
 * dispatchTransaction accepts only transaction code 1, reads the Bundle and calls setResult.
 * setResult stores the Bundle under the result lock and wakes a waiter. waitForResult waits on the
 * same lock for up to the timeout. unwrapResult then takes the "r" entry out of the returned
 * Bundle.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultReceiver extends BinderStub implements BundleReceiver {

    public final AtomicReference result = new AtomicReference();
    /**
     * Lets waitForResult skip wait() when the Bundle has already arrived. A null Bundle still
     * counts as arrived.
     */
    public boolean hasResult;

    public BundleResultReceiver() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * A null bundle or a missing "r" entry returns null; a value of another type makes clazz.cast
     * throw ClassCastException.
     */
    public static Object unwrapResult(Bundle bundle, Class clazz) {
        if (bundle == null) {
            return null;
        }
        Object obj = bundle.get("r");
        if (obj != null) {
            return clazz.cast(obj);
        }
        return null;
    }

    @Override // com.rallevex.recgo.BundleReceiver
    public final void setResult(Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                this.hasResult = true;
            } finally {
                this.result.notify();
            }
        }
    }

    @Override // com.rallevex.recgo.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelReader.readTyped(parcel, Bundle.CREATOR);
        ParcelReader.checkFullyRead(parcel);
        setResult(bundle);
        parcel2.writeNoException();
        return true;
    }

    public final Bundle waitForResult(long j) {
        synchronized (this.result) {
            // wait(0) blocks with no limit; on timeout the stored value is still null, and an
            // interrupt also returns null.
            if (!this.hasResult) {
                try {
                    this.result.wait(j);
                } catch (InterruptedException unused) {
                    return null;
                }
            }
            return (Bundle) this.result.get();
        }
    }
}
