package com.rallevex.recgo;

/**
 * Entry point of a service component for ScreenShotService's injection.
 */
public interface ScreenShotServiceEntryPoint {
}
