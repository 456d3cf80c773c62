package com.rallevex.recgo;

/**
 * Called with an EncoderInputBuffer once the encoder has taken its data, so the buffer's owner can
 * reuse it (DualAudioRecorder's pool).
 */
public interface SupplementalData extends ValueCallback3 {
}
