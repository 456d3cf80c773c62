/*
 * Plain mutable holder of five public fields with no behaviour of its own.
 */
package com.rallevex.recgo;

public final class EncodingConfig {
    public FragmentStateAction inputFormat;
    public FragmentStateAction outputFormat;
    public ProgressSetter extractor;
    public ErrorCallback decoder;
    public ButtonStateCallback encoder;
}
