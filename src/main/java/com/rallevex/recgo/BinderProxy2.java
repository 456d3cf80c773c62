/*
 * BaseBinderProxy subclass implementing RemoteService that passes its binder, string and int
 * straight to the parent.
 */
package com.rallevex.recgo;

import android.os.IBinder;

public final class BinderProxy2 extends BaseBinderProxy implements RemoteService {
    public BinderProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
