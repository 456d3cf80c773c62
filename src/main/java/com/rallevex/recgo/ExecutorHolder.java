/*
 * Exposes EMIT_REFERENCE as a shared Function3, passing it through AppContainer.checkArity with 3
 * in the static initializer before storing it.
 */
package com.rallevex.recgo;

public abstract class ExecutorHolder {
    public static final Function3 instance;

    static {
        EmitFunctionReference reference = EmitFunctionReference.EMIT_REFERENCE;
        AppContainer.checkArity(3, reference);
        instance = reference;
    }
}
