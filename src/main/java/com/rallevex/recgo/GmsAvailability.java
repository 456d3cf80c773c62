/*
 * Reports whether the Play services package passes a two-part signature check, or whether the
 * device runs a non-user build. The check runs on the first call and is cached in static fields.
 * Later calls only read the cached flag and Build.TYPE.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GmsAvailability {

    public static boolean isGoogleSigned;

    /**
     * Set after the first attempt even when the package is not found, so the lookup is never
     * retried; in that case isGoogleSigned keeps its default false.
     */
    public static boolean checked;

    public static final int INITIAL_STATE = 0;

    public static final AtomicBoolean PRIMARY_FLAG = new AtomicBoolean();

    public static final AtomicBoolean SECONDARY_FLAG = new AtomicBoolean();

    // True when Play services is signed with the release key only, or on non-user builds
    public static boolean isAvailable(Context context) {
        if (!checked) {
            try {
                PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo("com.google.android.gms", 64);
                GoogleSignatureVerifier.getInstance(context);
                // The flag becomes true only when the package info exists, the check with false
                // fails and the check with true passes.
                if (packageInfo == null || GoogleSignatureVerifier.zzb(packageInfo, false) || !GoogleSignatureVerifier.zzb(packageInfo, true)) {
                    isGoogleSigned = false;
                } else {
                    isGoogleSigned = true;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            } catch (Throwable th) {
                // Marks the check as done before rethrowing, so a failing lookup is not repeated
                // on later calls.
                checked = true;
                throw th;
            }
            checked = true;
        }
        if (isGoogleSigned) {
            return true;
        }
        // Without a positive signature result, any build type other than "user" still returns
        // true.
        return !"user".equals(Build.TYPE);
    }
}
