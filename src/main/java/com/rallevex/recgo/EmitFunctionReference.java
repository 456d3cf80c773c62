/*
 * Exposes FlowCollector2.emit as a three-argument function object. One shared INSTANCE is built in
 * the static block. invoke casts its arguments to the collector, the value and the continuation,
 * then forwards them to emit and returns emit's result unchanged.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

public final class EmitFunctionReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {

    public static final EmitFunctionReference INSTANCE;

    static {
        // Arity 3 counts the receiving collector plus emit's two parameters, matching the three
        // casts in invoke.
        EmitFunctionReference emitFunctionReference = new EmitFunctionReference(3, FlowCollector2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        INSTANCE = emitFunctionReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((FlowCollector2) obj).emit(obj2, (Continuation) obj3);
    }

    public EmitFunctionReference(int i, Class c, String str, String str2, int i2) {
        super(i, c, str, str2, i2);
    }
}
