/*
 * Four static helpers with no shared state. parseWebpFormat reads a stream header as a chain of
 * 32-bit tags. It turns the last tag, and for two tags one flag byte, into a code from 1 to 6,
 * with 7 for anything it does not recognize. getWebpType prepares a stream for that parse and
 * rewinds it afterwards. wrapArray null-checks an array and wraps it, and escapeBytes renders a
 * byte sequence as an escaped printable string.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

/**
 * DensityUtils' members that copy library internals (Glide's WebP header parsing, protobuf's
 * byte escaping, an array wrapper) and that the app does not call; moved out of the hub so that
 * it compiles. Stays out of the build until its types (StreamReader, BitmapPoolCache,
 * MarkableInputStream, ReaderWrapper, ArrayWrapper, ByteSequence) exist.
 */
public abstract class DensityUtilsCopies {
    // Reads the "RIFF", "WEBP" and "VP8 "/"VP8L"/"VP8X" chunk tags of a WebP header
    public static int parseWebpFormat(StreamReader streamReader) throws IOException {
        // Two 16-bit reads are joined high-to-low into one 32-bit tag. Masking the low half stops
        // a negative short from setting the upper bits.
        int readShort = (streamReader.readShort() << 16) & (-65536);
        // Example: the shorts 0x1234 and -1 join to 0x1234FFFF; without the 65535 mask the -1
        // would turn every upper bit on.
        int readShort2 = (streamReader.readShort() & 65535) | readShort;
        // A mismatch here returns 7 at once, before the skip or any further read.
        if (readShort2 == 1380533830) {
            streamReader.skip();
            int readShort3 = (streamReader.readShort() << 16) & (-65536);
            int readShort4 = (streamReader.readShort() & 65535) | readShort3;
            if (readShort4 == 1464156752) {
                int readShort5 = (streamReader.readShort() << 16) & (-65536);
                int readShort6 = readShort5 | (streamReader.readShort() & 65535);
                if (readShort6 == 1448097824) {
                    return 1;
                }
                if (readShort6 == 1448097868) {
                    streamReader.skip();
                    // Bit 8 of the flag byte picks the code: 0x0C gives 3 and 0x04 gives 2.
                    return (streamReader.readByte() & 8) != 0 ? 3 : 2;
                }
                if (readShort6 == 1448097880) {
                    streamReader.skip();
                    int readByte = streamReader.readByte();
                    // Bit 2 is tested before bit 16, so 0x12 gives 6, 0x10 gives 5 and 0x00 gives
                    // 4.
                    return (readByte & 2) != 0 ? 6 : (readByte & 16) != 0 ? 5 : 4;
                }
            }
        }
        // Any tag that does not match, at any step, yields 7.
        return 7;
    }

    /**
     * A null stream gives 7, the same result as an unrecognized header.
     */
    public static int getWebpType(InputStream inputStream, BitmapPoolCache bitmapPoolCache) throws IOException {
        if (inputStream == null) {
            return 7;
        }
        if (!inputStream.markSupported()) {
            // A stream without mark support is wrapped, together with the pool passed in, so that
            // the mark and reset below work.
            inputStream = new MarkableInputStream(inputStream, bitmapPoolCache);
        }
        // The mark limit must cover every byte parseWebpFormat reads, or reset can fail.
        inputStream.mark(21);
        try {
            return parseWebpFormat(new ReaderWrapper(inputStream, 1));
        } finally {
            // Reset runs in finally, so the stream is rewound even when parsing throws.
            inputStream.reset();
        }
    }

    public static final ArrayWrapper wrapArray(Object[] objArr) {
        // A null array throws here, naming the parameter "array", instead of failing later inside
        // the wrapper.
        Intrinsics.checkNotNullParameter(objArr, "array");
        return new ArrayWrapper(objArr);
    }

    /**
     * Produces C-style escapes. Bytes are signed, so every byte from 0x80 up reaches the octal
     * branch.
     */
    public static String escapeBytes(ByteSequence byteSequence) {
        // The builder starts sized for output as long as the input; each escape adds characters,
        // so it grows past this when needed.
        StringBuilder sb = new StringBuilder(byteSequence.length());
        for (int i = 0; i < byteSequence.length(); i++) {
            byte byteAt = byteSequence.byteAt(i);
            // Double quote, backslash and single quote are matched in the outer switch and get a
            // backslash in front. Bytes 7 to 13 get letter escapes in the inner switch.
            switch (byteAt) {
                case 34:
                    sb.append("\\\"");
                    break;
                case 92:
                    sb.append("\\\\");
                    break;
                default:
                    switch (byteAt) {
                        case 7:
                            sb.append("\\a");
                            break;
                        case 8:
                            sb.append("\\b");
                            break;
                        case 9:
                            sb.append("\\t");
                            break;
                        case 10:
                            sb.append("\\n");
                            break;
                        case 11:
                            sb.append("\\v");
                            break;
                        case 12:
                            sb.append("\\f");
                            break;
                        case 13:
                            sb.append("\\r");
                            break;
                        default:
                            // Worked cases: 27 gives "\033" and 127 gives "\177". -128 is shifted
                            // as a sign-extended int, yet its masks still give "\200".
                            if (byteAt < 32 || byteAt > 126) {
                                sb.append('\\');
                                // Three octal digits from bits 6–7, 3–5 and 0–2. The byte -1
                                // (0xFF) becomes "\377", and 0 becomes "\000".
                                sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                sb.append((char) (((byteAt >>> 3) & 7) + 48));
                                sb.append((char) ((byteAt & 7) + 48));
                                break;
                            } else {
                                // Bytes 32 to 126, other than the three quoted characters, pass
                                // through as the same character; for example 65 becomes A.
                                sb.append((char) byteAt);
                                break;
                            }
                    }
                    break;
                case 39:
                    sb.append("\\'");
                    break;
            }
        }
        return sb.toString();
    }
}
