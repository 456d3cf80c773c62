/*
 * Three conditions that work can wait for: an unmetered network, an idle device or a charging
 * device.
 */
package com.rallevex.recgo;

public enum WorkConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
