/*
 * An empty marker interface that declares no methods.
 */
package com.rallevex.recgo;

public interface SelectionMarker {
}
