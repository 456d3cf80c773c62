/*
 * Empty interface with no members, usable as a type marker.
 */
package com.rallevex.recgo;

public interface ProtobufMarker {
}
