/*
 * Holds a shared Intrinsics built with 0. Loading the class also constructs a profile Scope and an
 * email Scope, neither of which is kept.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleSignInScopes {
    public static final Intrinsics scopeBuilder = new Intrinsics(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
