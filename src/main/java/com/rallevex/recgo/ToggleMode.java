/*
 * A three-value setting: an automatic choice alongside explicit enabled and disabled, with
 * ordinals 0, 1 and 2 in declaration order.
 */
package com.rallevex.recgo;

public enum ToggleMode {
    AUTOMATIC,
    ENABLED,
    DISABLED,
}
