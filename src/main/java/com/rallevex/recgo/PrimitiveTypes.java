/*
 * A static list of seven lower-case type names. Matching by equals is case-sensitive, and char and
 * byte are not in it.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.Arrays;

/** Element type names (lower case) that DateUtils2.parseJsonList reads as plain JSON values. */
public final class PrimitiveTypes {
    public static final ArrayList NAMES =
            new ArrayList<>(Arrays.asList("double", "string", "int", "long", "boolean", "float", "short"));

    private PrimitiveTypes() {}
}
