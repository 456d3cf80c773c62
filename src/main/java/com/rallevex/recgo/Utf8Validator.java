/*
 * Performs a strict UTF-8 check over a byte range, alongside a FactoryProvider implementation that
 * supports no type. isValidUtf8 scans from index up to, but not including, limit. It returns true
 * only if there are no stray continuation bytes, no overlong forms, no surrogate code points,
 * nothing above U+10FFFF, and no sequence cut off at limit. Bytes are compared as signed Java
 * values, so continuation bytes 0x80..0xBF are -128..-65.
 */
package com.rallevex.recgo;

public final class Utf8Validator
    implements FactoryProvider {
    @Override
    public ValueFactory getFactory(Class type) {
        // isSupported returns false for every type, so this method is not expected to be reached
        // and throws if it is.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean isSupported(Class type) {
        return false;
    }

    /**
     * An empty range (index >= limit) counts as valid. index moves past each checked sequence, and
     * any failed check ends the scan with a nonzero state.
     */
    public static boolean isValidUtf8(int index, byte[] bytes, int limit) {
        // Skip the leading ASCII run.
        for (; index < limit && bytes[index] >= 0; index++) {
        }

        int state;
        scan: {
            if (index < limit) {
                while (index < limit) {
                    int next = index + 1;
                    // Non-negative means ASCII, which advances by one byte.
                    state = bytes[index];
                    if (state < 0) {
                        // Below -32 covers 0x80..0xDF. At -62 (0xC2) or above it is a two-byte
                        // lead; lower values are continuation bytes or the overlong leads 0xC0 and
                        // 0xC1, which are rejected.
                        if (state < -32) {
                            // A lead with nothing after it breaks out with state still holding the
                            // negative lead, so the result is false.
                            if (next >= limit) {
                                break scan;
                            }

                            if (state >= -62) {
                                index += 2;
                                if (bytes[next] <= -65) {
                                    continue;
                                }
                            }
                        } else if (state < -16) {
                            // Three-byte leads 0xE0..0xEF need two more bytes, so next must be
                            // below limit - 1.
                            if (next >= limit - 1) {
                                state = -1;
                                break scan;
                            }

                            int third = index + 2;
                            byte second = bytes[next];
                            // After 0xE0 the second byte must be at least 0xA0, which rules out
                            // overlong forms. After 0xED it must stay below 0xA0, which excludes
                            // surrogates.
                            if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                index += 3;
                                if (bytes[third] <= -65) {
                                    continue;
                                }
                            }
                        } else {
                            if (next >= limit - 2) {
                                state = -1;
                                break scan;
                            }

                            int third = index + 2;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                // Adding 112 maps second byte 0x90 to 0. The lead's low nibble is
                                // moved to bits 28..31, and any nonzero result after >> 30 fails.
                                // F0 90 gives 0 and passes. F0 80 gives -16 >> 30 = -1, rejected
                                // as overlong. F4 90 gives 0x40000000 >> 30 = 1, rejected as above
                                // U+10FFFF. F5 and higher leads fail the same way.
                                if (second + (state << 28) >> 30 == 0) {
                                    int fourth = index + 3;
                                    if (bytes[third] <= -65) {
                                        index += 4;
                                        if (bytes[fourth] <= -65) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        // Every failed byte check in the three lead branches lands here.
                        state = -1;
                        break scan;
                    }

                    index = next;
                }
            }

            // Reached when all bytes up to limit formed valid sequences.
            state = 0;
        }

        return state == 0;
    }
}
