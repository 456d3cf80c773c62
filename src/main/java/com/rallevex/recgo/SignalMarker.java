/*
 * Marker interface with no methods, used only to tag implementing types.
 */
package com.rallevex.recgo;

public interface SignalMarker {
}
