/*
 * Marker interface that adds nothing to AdapterContractBase beyond its own type.
 */
package com.rallevex.recgo;

public interface AdapterContract extends AdapterContractBase {
}
