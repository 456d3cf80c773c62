/*
 * Marker interface that adds no members to Eu.
 */
package com.rallevex.recgo;

public interface DerivedInterface extends Eu {
}
