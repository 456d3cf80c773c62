/*
 * Empty interface with no methods.
 */
package com.rallevex.recgo;

public interface MarkerInterface3 {
}
