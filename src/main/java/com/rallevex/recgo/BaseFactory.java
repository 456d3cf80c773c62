/*
 * Contract for keys that write their identity into a MessageDigest and must define value equality.
 */
package com.rallevex.recgo;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface BaseFactory {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
