package com.rallevex.recgo;

/**
 * Declares no methods; implementing it only tags a type with this interface.
 */
public interface ServiceMarker {
}
