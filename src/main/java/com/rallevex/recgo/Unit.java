/*
 * Singleton whose toString matches the Kotlin unit value, returned where no result is needed.
 */
package com.rallevex.recgo;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
