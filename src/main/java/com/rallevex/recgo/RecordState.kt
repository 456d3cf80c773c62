/*
 * Declares the recording states in a fixed order. Other code compares them by that order, so
 * inserting or reordering entries changes those checks.
 */
package com.rallevex.recgo

/**
 * States of a screen recording, in the order the code compares them: the states from RECORDING to
 * PAUSING count as active, those before STOPPING (other than IDLE) can still be stopped.
 */
enum class RecordState {
    IDLE,
    COUNTDOWNING,
    STARTING,
    RECORDING,
    PAUSING,
    STOPPING,
    EXCEPTION
}
