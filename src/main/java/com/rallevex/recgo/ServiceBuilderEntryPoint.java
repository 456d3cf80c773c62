package com.rallevex.recgo;

/**
 * Entry point of the application's component from which service components are built.
 */
public interface ServiceBuilderEntryPoint {
}
