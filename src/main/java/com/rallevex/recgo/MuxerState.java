/*
 * The four states of one MediaMuxer, declared from unset to stopped.
 */
package com.rallevex.recgo;

/**
 * The life of SegmentMuxer's current MediaMuxer.
 */
public enum MuxerState {
    MUXER_STATE_UNINITIALIZED,
    MUXER_STATE_INITIALIZED,
    MUXER_STATE_STARTED,
    MUXER_STATE_STOPPED
}
