/*
 * Receives binder transactions for an event-handler proxy and turns them into calls on a local
 * EventHandler. Code 1 unpacks an event and forwards it to the handler. Code 2 replies with the
 * handler's identity hash. Any other code is reported back as unhandled.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerProxyStub extends BinderStub implements EventHandlerProxy {
    public final EventHandler handler;

    public EventHandlerProxyStub(EventHandler eventHandler) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.handler = eventHandler;
    }

    @Override // com.rallevex.recgo.EventHandlerProxy
    public final int identityHashCode() {
        return System.identityHashCode(this.handler);
    }

    @Override // com.rallevex.recgo.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Fields are read in the order they were written: two strings, a typed Bundle, then a
        // long. enforceFullyRead is called on the parcel before the handler runs.
        if (i == 1) {
            String string = parcel.readString();
            String string2 = parcel.readString();
            Bundle bundle = (Bundle) ParcelHelper.readTyped(parcel, Bundle.CREATOR);
            long j = parcel.readLong();
            ParcelHelper.enforceFullyRead(parcel);
            onEvent(j, bundle, string, string2);
            parcel2.writeNoException();
            return true;
        }
        // Returning false leaves unknown transaction codes to the caller.
        if (i != 2) {
            return false;
        }
        // The reply carries the wrapped handler's identity hash rather than this stub's, so two
        // stubs around the same handler give the same value.
        int iIdentityHashCode = identityHashCode();
        parcel2.writeNoException();
        parcel2.writeInt(iIdentityHashCode);
        return true;
    }

    @Override // com.rallevex.recgo.EventHandlerProxy
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        this.handler.onEvent(j, bundle, str, str2);
    }
}
