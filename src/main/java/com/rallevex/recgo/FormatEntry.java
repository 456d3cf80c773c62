/*
 * Immutable record of two ints and two strings, with two shared ConfigKey constants built from
 * codes 19 and 20.
 */
package com.rallevex.recgo;

public final class FormatEntry {

    public static final ConfigKey DEFAULT_KEY = new ConfigKey(19);

    public static final ConfigKey ALTERNATE_KEY = new ConfigKey(20);

    public final int major;

    public final int minor;

    public final String name;

    public final String value;

    public FormatEntry(int i, int i2, String str, String str2) {
        this.major = i;
        this.minor = i2;
        this.name = str;
        this.value = str2;
    }
}
