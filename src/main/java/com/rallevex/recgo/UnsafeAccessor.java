/*
 * MemoryAccessor that builds typed reads and writes from the base class's int and long accessors
 * and from UnsafeMemory's byte helpers. Doubles and floats travel as their raw bit patterns, and
 * booleans as a byte of 1 or 0. The mode field is kept, and in every method here both switch
 * branches take the same path.
 */
package com.rallevex.recgo;

import sun.misc.Unsafe;

public final class UnsafeAccessor extends MemoryAccessor {

    public final int mode;

    public UnsafeAccessor(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    @Override
    public final double getDouble(long offset, Object source) {
        switch (this.mode) {
            case 0:
                // Reads the 64 bits at offset and reinterprets them without numeric conversion,
                // matching the encoding putDouble writes.
                return Double.longBitsToDouble(getLong(offset, source));
            default:
                return Double.longBitsToDouble(getLong(offset, source));
        }
    }

    @Override
    public final void putByte(Object source, long offset, byte value) {
        switch (this.mode) {
            case 0:
                // UnsafeMemory.BIG_ENDIAN picks the helper that places the byte correctly for the
                // platform's byte order.
                if (UnsafeMemory.BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(source, offset, value);
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(source, offset, value);
                    return;
                }
            default:
                if (UnsafeMemory.BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(source, offset, value);
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(source, offset, value);
                    return;
                }
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (this.mode) {
            case 0:
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (this.mode) {
            case 0:
                // putInt takes the value first, then offset and target, unlike putLong.
                putInt(Float.floatToIntBits(value), offset, target);
                return;
            default:
                putInt(Float.floatToIntBits(value), offset, target);
                return;
        }
    }

    @Override
    public final void putBoolean(Object source, long offset, boolean value) {
        switch (this.mode) {
            case 0:
                if (UnsafeMemory.BIG_ENDIAN) {
                    // true is stored as byte 1 and false as 0; getBoolean treats any nonzero byte
                    // as true.
                    UnsafeMemory.putByteBigEndian(source, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(source, offset, (byte) (value ? 1 : 0));
                    return;
                }
            default:
                if (UnsafeMemory.BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(source, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.putByteLittleEndian(source, offset, (byte) (value ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final float getFloat(long offset, Object source) {
        switch (this.mode) {
            case 0:
                // Reinterprets the 32 bits read by getInt as a float, matching the encoding
                // putFloat writes.
                return Float.intBitsToFloat(getInt(offset, source));
            default:
                return Float.intBitsToFloat(getInt(offset, source));
        }
    }

    @Override
    public final boolean getBoolean(long offset, Object source) {
        switch (this.mode) {
            case 0:
                if (UnsafeMemory.BIG_ENDIAN) {
                    // Reads the aligned 4-byte word holding the byte and shifts it down. For
                    // offset 6 the word starts at 4 and the byte index is 2, giving a shift of 16
                    // on little-endian and 16 ^ 24 = 8 on big-endian, where byte 0 sits in the top
                    // bits.
                    return (byte) (UnsafeMemory.ACCESSOR.getInt((~3 & offset), source) >>> ((int) (((offset & 3) << 3) ^ 24))) != 0;
                } else {
                    return (byte) (UnsafeMemory.ACCESSOR.getInt((~3 & offset), source) >>> ((int) ((offset & 3) << 3))) != 0;
                }
            default:
                if (UnsafeMemory.BIG_ENDIAN) {
                    return (byte) (UnsafeMemory.ACCESSOR.getInt((~3 & offset), source) >>> ((int) (((offset & 3) << 3) ^ 24))) != 0;
                } else {
                    return (byte) (UnsafeMemory.ACCESSOR.getInt((~3 & offset), source) >>> ((int) ((offset & 3) << 3))) != 0;
                }
        }
    }
}
