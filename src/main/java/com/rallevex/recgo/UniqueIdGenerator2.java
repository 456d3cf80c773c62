/*
 * Builds a 32-character upper-case id for each instance from the current time, a process-wide
 * counter, the process id and a SHA-1 hash of the TrackInfo identity. The newest id is also
 * published in the static lastId.
 */
package com.rallevex.recgo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueIdGenerator2 {
    /**
     * Shared by all instances. incrementAndGet gives each construction a new value, and only the
     * low 16 bits of it are kept.
     */
    public static final AtomicLong counter = new AtomicLong(0);
    /**
     * This field is static: each construction overwrites it with the latest id. toString returns
     * the id of its own instance.
     */
    public static String lastId;
    private final String id;

    public UniqueIdGenerator2(TrackInfo server) {

        long date = new Date().getTime();

        long seconds = date / 1000;
        long milliseconds = date % 1000;

        ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        // Seconds since the epoch are cast to int and written big-endian, the default order of a
        // new ByteBuffer.
        byteBuffer.putInt((int) seconds);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(0);

        byte[] stamp = byteBuffer.array();

        byte timestamp1 = stamp[0];
        byte timestamp2 = stamp[1];
        byte timestamp3 = stamp[2];
        byte timestamp4 = stamp[3];

        byte[] millis = toShortBytes(milliseconds);
        byte mls1 = millis[0];
        byte mls2 = millis[1];

        // The counter wraps through the short cast: 65537 becomes 0x0001.
        byte[] counts = toShortBytes(counter.incrementAndGet());
        byte count1 = counts[0];
        byte count2 = counts[1];

        byte[] pid = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte pid1 = pid[0];
        byte pid2 = pid[1];
        // Ten bytes in total: four for seconds, two for milliseconds (0 to 999), two for the
        // counter and two for the pid.
        byte[] timeInfo = new byte[]{timestamp1, timestamp2, timestamp3, timestamp4, mls1, mls2, count1, count2, pid1, pid2};


        byte[] uCodeBytes = server.getIdentity().value.getBytes();
        String uCode = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(uCodeBytes);
            byte[] digest = md.digest();
            uCode = FlowUtils.toHex(digest);
        } catch (NoSuchAlgorithmException err) {
            // no op
        }

        String timeStamp = FlowUtils.toHex(timeInfo);
        // Takes characters 0 to 12, 12 to 16 and 16 to 20 of the time hex, then the first 12
        // characters of the digest hex, and upper-cases the result with a fixed locale.
        id = String.format(Locale.US, "%s%s%s%s", timeStamp.substring(0, 12), timeStamp.substring(12, 16), timeStamp.subSequence(16, 20), uCode.substring(0, 12)).toUpperCase(Locale.US);
        lastId = id;

    }

    /**
     * Keeps the low 16 bits of value as two big-endian bytes; for example, 300 gives 0x01 and
     * 0x2C.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer bb = ByteBuffer.allocate(Short.SIZE / Byte.SIZE);
        bb.putShort((short) value);
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    @Override
    public final String toString() {
        return id;
    }
}
