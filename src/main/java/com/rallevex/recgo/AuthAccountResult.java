package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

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
        int header = FlowUtils.beginObjectHeader(parcel, 20293);
        FlowUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        FlowUtils.writeParcelable(parcel, 2, this.account, flags);
        FlowUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.index);
        FlowUtils.writeParcelable(parcel, 4, this.signInAccount, flags);
        FlowUtils.finishObjectHeader(parcel, header);
    }
}
