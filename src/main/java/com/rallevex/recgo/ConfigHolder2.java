/*
 * A mutable holder whose only state is the public config field, which starts as null.
 */
package com.rallevex.recgo;

public final class ConfigHolder2 {
    public ConfigValue config;
}
