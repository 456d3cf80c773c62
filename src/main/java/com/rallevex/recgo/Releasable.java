package com.rallevex.recgo;

/**
 * Something that holds resources until it is released (TaskRunnable2 kind 4 releases it).
 */
public interface Releasable {
    void release();
}
