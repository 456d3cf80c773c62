/*
 * Interface that extends BaseMarker without adding any methods.
 */
package com.rallevex.recgo;

public interface ExtendedMarker
    extends BaseMarker {
}
