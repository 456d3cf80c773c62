/*
 * List type flagged with KMappedMarker, so Kotlin treats it as a read-only list.
 */
package com.rallevex.recgo;

import java.util.List;

public interface EnumEntries extends List, kotlin.jvm.internal.markers.KMappedMarker {
}
