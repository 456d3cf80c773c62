/*
 * Empty marker interface that declares no methods or constants.
 */
package com.rallevex.recgo;

public interface Marker17 {
}
