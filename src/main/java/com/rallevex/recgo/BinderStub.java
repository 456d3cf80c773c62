/*
 * Abstract Binder base that implements BinderInterface and defines FIRST_TRANSACTION as 0.
 */
package com.rallevex.recgo;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
    public static final int FIRST_TRANSACTION = 0;
}
