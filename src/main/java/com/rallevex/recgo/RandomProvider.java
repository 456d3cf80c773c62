/*
 * Supplies a Random by taking the object from its RandomThreadLocal, checking that it is non-null
 * and casting it to Random.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class RandomProvider extends BaseRandom {
    public final RandomThreadLocal randomFactory = new RandomThreadLocal(0);

    @Override
    public final Random createRandom() {
        Object obj = this.randomFactory.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
