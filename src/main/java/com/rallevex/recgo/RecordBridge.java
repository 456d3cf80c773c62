/*
 * A member-less interface that only extends MediaMarker and adds nothing of its own.
 */
package com.rallevex.recgo;

public interface RecordBridge extends MediaMarker {

}
