/*
 * Singleton that holds the app's build code. It compares, hashes and tests equality by that code
 * alone and returns a fixed display name from toString.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersion implements Comparable {
    public static final AppVersion CURRENT = new AppVersion();
    public final int code = 131349;

    @Override
    public final int compareTo(Object obj) {
        AppVersion other = (AppVersion) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Plain subtraction gives a negative, zero or positive result; every instance has the same
        // final code, so any two instances compare as 0.
        return this.code - other.code;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof AppVersion) {
            z = true;
        } else {
            z = false;
        }
        AppVersion appVersion = null;
        if (z) {
            appVersion = (AppVersion) obj;
        }
        if (appVersion == null) {
            return false;
        }
        return this.code == appVersion.code;
    }

    public final int hashCode() {
        return this.code;
    }

    public final String toString() {
        return "2.1.21";
    }
}
