/*
 * The two states of a native resampler handle, before and after release.
 */
package com.rallevex.recgo;

/**
 * Life cycle of a native AudioResampler handle: INITIALZED until release, then RELEASED.
 */
public enum ResamplerState {
    INITIALZED,
    RELEASED
}
