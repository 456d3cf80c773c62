/*
 * Contract mapping one array of stack trace frames to another.
 */
package com.rallevex.recgo;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] frames);
}
