/*
 * Unchecked, so it passes up through encoder setup without throws clauses and keeps the codec's
 * own exception as its cause.
 */
package com.rallevex.recgo;

/**
 * The encoder could not be created or configured; the message names the codec, the format and
 * the codec's video capabilities.
 */
public final class EncoderConfigException extends RuntimeException {
    public EncoderConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
