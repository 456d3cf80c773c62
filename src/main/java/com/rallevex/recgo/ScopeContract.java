/*
 * Interface joining CoroutineScope and Tagged, adding no members of its own.
 */
package com.rallevex.recgo;

public interface ScopeContract extends CoroutineScope, Tagged {
}
