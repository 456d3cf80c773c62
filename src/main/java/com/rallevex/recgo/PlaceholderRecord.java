/*
 * Final subclass of RecordBase that adds no fields or behavior.
 */
package com.rallevex.recgo;

public final class PlaceholderRecord extends RecordBase {}
