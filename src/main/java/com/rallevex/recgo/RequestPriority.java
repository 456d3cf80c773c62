/*
 * Four priority levels, with ordinals running from IMMEDIATE at 0 to LOW at 3.
 */
package com.rallevex.recgo;

public enum RequestPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
