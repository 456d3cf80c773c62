/*
 * Lists the event types with their wire numbers, 0 for unknown and 1 for session start, which
 * getNumber returns.
 */
package com.rallevex.recgo;

public enum EventType implements com.google.firebase.encoders.json.NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),

    SESSION_START(1);

    public final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
