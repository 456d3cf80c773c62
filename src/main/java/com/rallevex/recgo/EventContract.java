package com.rallevex.recgo;

/**
 * Marker adding no members beyond BaseContract.
 */
public interface EventContract extends BaseContract {

// Marker interface
}
