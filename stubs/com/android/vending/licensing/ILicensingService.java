package com.android.vending.licensing;

import android.os.IInterface;

/**
 * Stand-in for Google Play's licensing service interface (com.android.vending.licensing.ILicensingService),
 * which no registry serves. It names the type only: the app's LicensingStub extends Binder and implements it,
 * and nothing in the app calls a member of it, so it has none. It grants no licence.
 */
public interface ILicensingService extends IInterface {
}
