/*
 * Exposes a NodeList target and whether the source is currently active.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.NodeList;

public interface ConfigSource {
    NodeList getTarget();
    boolean isActive();
}
