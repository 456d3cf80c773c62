/*
 * Receives each int of a source in turn, together with that source.
 */
package com.rallevex.recgo;

/** Takes the ints of a list one by one (TaskPool's joining role writes them to a StringBuilder). */
public interface IntListSink {
    void appendInt(IntListSource source, int value);
}
