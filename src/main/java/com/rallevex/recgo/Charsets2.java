/*
 * Shared Charset constants that alias the JDK StandardCharsets values, so call sites name ASCII,
 * Latin-1, UTF-8 and UTF-16 encodings through one class.
 */
package com.rallevex.recgo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Charsets2 {

    public static final Charset ASCII = StandardCharsets.US_ASCII;
    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static final Charset UTF16_LE = StandardCharsets.UTF_16LE;
    public static final Charset UTF16 = StandardCharsets.UTF_16;

    static {
        Charset utf16Be = StandardCharsets.UTF_16BE;
    }
}
