/*
 * Immutable holder for one ConfigSource reference given at construction.
 */
package com.rallevex.recgo;

public final class ConfigHolder3 {

    public final ConfigSource config;

    public ConfigHolder3(ConfigSource configSource) {
        this.config = configSource;
    }
}
