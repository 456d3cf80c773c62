/*
 * A plain holder of the callbacks a repair dialog is configured with. Every field stays null until
 * it is assigned.
 */
package com.rallevex.recgo;

/**
 * What a RepairingDialog is set up with before it shows: the callback told the repaired file's path,
 * sample rate, bit depth, start, end and duration.
 */
public final class RepairDialogBuilder {
    public SixArgConsumer repairCallback;
    /** The repair's own handlers (UploadState): progress 0..1, success, failure, cancel. */
    public ValueCallback3 onProgress;
    public SixArgConsumer onStep;
    public ValueCallback3 onError;
    public Provider3 onAction;
}
