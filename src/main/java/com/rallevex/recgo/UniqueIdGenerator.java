/*
 * Produces random 22-character ids from the bits of a random UUID.
 */
package com.rallevex.recgo;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class UniqueIdGenerator {
    public static final byte versionBits = Byte.parseByte("01110000", 2);
    public static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    // Builds a 22-character URL-safe id from a random UUID, forcing fixed high bits into the first byte.
    public static String generateId() {
        UUID randomUUID = UUID.randomUUID();
        // One byte longer than the UUID: the first byte is copied to the end, then replaced by
        // 0x70 plus its own low four bits. For example, 0xA5 becomes 0x75 and 0xA5 moves to the
        // end.
        ByteBuffer allocate = ByteBuffer.allocate(17);
        allocate.putLong(randomUUID.getMostSignificantBits());
        allocate.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = allocate.array();
        byte b = array[0];
        array[array.length - 1] = b;
        array[0] = (byte) (versionBits | (b & lowNibbleMask));
        String str = new String(Base64.encode(array, 11), Charset.defaultCharset());
        // 17 bytes encode to 23 characters without padding, so keeping 22 drops only the last 4
        // bits.
        return str.substring(0, 22);
    }
}
