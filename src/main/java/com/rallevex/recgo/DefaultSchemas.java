/*
 * Exposes the two built-in schemas as a shared default array, with FIRST before SECOND.
 */
package com.rallevex.recgo;

public abstract class DefaultSchemas {

    public static final Schema[] defaultSchemas = new Schema[]{BuiltInSchemas.FIRST, BuiltInSchemas.SECOND};
}
