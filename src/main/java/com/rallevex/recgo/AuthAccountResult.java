/*
 * Carries a version code, an account, an index and an optional GoogleSignInAccount as a
 * SafeParcelable, written as numbered fields inside one object header.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthAccountResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountResult> CREATOR = new ParcelCreator(23);

    public final int versionCode;

    public final Account account;

    public final int index;

    public final GoogleSignInAccount signInAccount;

    public AuthAccountResult(int versionCode, Account account, int index, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.index = index;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are tagged with ids 1 to 4. A reader matches values to fields by these ids, so
        // renumbering a field breaks compatibility with parcels that are already written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.index);
        // With writeNull set to false, a null account or signInAccount writes no field at all.
        SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
