/*
 * Abstract Binder base for a licensing service, with a first-transaction constant of zero.
 */
package com.rallevex.recgo;

import android.os.Binder;

import com.android.vending.licensing.ILicensingService;

public abstract class LicensingStub extends Binder implements ILicensingService {
    public static final int FIRST_TRANSACTION;

    static {
        FIRST_TRANSACTION = 0;
    }
}
