/*
 * Shared UTF-8 Charset, looked up once at class load. Every Java platform must support UTF-8, so
 * the lookup does not fail.
 */
package com.rallevex.recgo;

import java.nio.charset.Charset;

public abstract class Utf8Constants {
   public static final Charset UTF_8 = Charset.forName("UTF-8");
}
