/*
 * Defines a checked exception whose message constructor also runs a non-empty check on the
 * message.
 */
package com.rallevex.recgo;

public final class NonEmptyMessageException extends Exception {
    public NonEmptyMessageException(String message) {
        super(message);
        DensityUtils.checkNotEmptyWithMessage(message, "Detail message must not be empty");
    }

    public NonEmptyMessageException() {
    }
}
