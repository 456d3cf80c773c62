/*
 * Holds the processor count, read once when the class is initialized.
 */
package com.rallevex.recgo;

public abstract class ProcessorCount {

    /** {@code Runtime#availableProcessors()}. */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
