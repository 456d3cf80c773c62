/*
 * A mutable holder. kind is fixed at construction, while target (optionally given), value and
 * listener start null and can be set freely afterwards.
 */
package com.rallevex.recgo;

/**
 * Small holder whose kind says what target and value hold (ClickContext kind 24 keeps one over
 * its ClickCallbacks).
 */
public class TimelineHolder {
    public final int kind;
    public Object target;
    public Object value;
    public Object listener;

    public TimelineHolder(int kind) {
        this.kind = kind;
    }

    public TimelineHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
