/*
 * Marker subtype of Closeable that adds no members of its own.
 */
package com.rallevex.recgo;

import java.io.Closeable;

public interface ManagedCloseable extends Closeable {
}
