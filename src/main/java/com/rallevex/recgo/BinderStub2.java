/*
 * Binder proxy typed as Task2 that passes its three arguments unchanged to BaseBinderProxy.
 */
package com.rallevex.recgo;

import android.os.IBinder;

public final class BinderStub2 extends BaseBinderProxy implements Task2 {
    public BinderStub2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
