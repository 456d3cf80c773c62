package com.rallevex.recgo;

/**
 * Exposes a target state and whether this source is currently active.
 */
public interface ConfigSource {
    StaticActiveState getTarget();
    boolean isActive();
}
