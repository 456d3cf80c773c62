package com.rallevex.recgo;

/**
 * Entry point of a service component for ScreenRecordService's injection.
 */
public interface ScreenRecordServiceEntryPoint {
}
