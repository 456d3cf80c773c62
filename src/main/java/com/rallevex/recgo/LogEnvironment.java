package com.rallevex.recgo;

import com.google.firebase.encoders.json.NumberedEnum;

/**
 * Numeric values are stable identifiers returned by getNumber; do not reorder or renumber.
 */
public enum LogEnvironment implements NumberedEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    LogEnvironment(int i) {
        this.value = i;
    }

    @Override // com.google.firebase.encoders.json.NumberedEnum
    public final int getNumber() {
        return this.value;
    }
}
