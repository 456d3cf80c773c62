package com.rallevex.recgo;

/**
 * Numeric values are stable identifiers returned by getValue; do not reorder or renumber.
 */
public enum LogEnvironment implements ValueEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    LogEnvironment(int i) {
        this.value = i;
    }

    @Override // com.rallevex.recgo.ValueEnum
    public final int getValue() {
        return this.value;
    }
}
