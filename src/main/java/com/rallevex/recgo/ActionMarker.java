/*
 * Empty marker interface with no methods, so implementing it only tags a type.
 */
package com.rallevex.recgo;

public interface ActionMarker {
}
