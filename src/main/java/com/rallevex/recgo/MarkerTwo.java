/*
 * Empty interface with no methods; a type that implements it is only tagged by it.
 */
package com.rallevex.recgo;

public interface MarkerTwo {
}
