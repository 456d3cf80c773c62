/*
 * Declares one operation feeding key bytes and a value into a supplied MessageDigest.
 */
package com.rallevex.recgo;

import java.security.MessageDigest;

public interface DigestUpdater {
   void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
