/*
 * Lists three compatibility modes that carry no fields or behaviour of their own.
 */
package com.rallevex.recgo;

public enum CompatibilityMode {
    LENIENT,
    LEGACY_STRICT,
    STRICT;

    private CompatibilityMode() {
    }
}
