/*
 * Marker subtype of ResultMapper that adds no methods of its own.
 */
package com.rallevex.recgo;

public interface ExtendedResultMapper extends ResultMapper {
}
