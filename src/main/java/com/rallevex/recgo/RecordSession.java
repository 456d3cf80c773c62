/*
 * A mutable holder with no logic; every field is null until the fragment fills it.
 */
package com.rallevex.recgo;

/**
 * One picture-in-picture recording run of PipRecordFragment: its video and audio encoders and the
 * file they write. The fragment releases both encoders and keeps the path when it stops.
 */
public final class RecordSession {
    public MediaEncoder videoEncoder;
    public MediaEncoder audioEncoder;
    public String outputPath;
}
