/*
 * Value holder for a binary image's base address, size, name and optional uuid. Equality compares
 * all four fields, the hash mixes the same fields, and toString gives a readable form.
 */
package com.rallevex.recgo;

/**
 * Debug metadata about a binary image.
 * <p>
 * This class is immutable.
 */
public final class BinaryImageInfo extends BinaryImageBase {

    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImageInfo(String name, String uuid, long baseAddress, long size) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof BinaryImageBase) {
            BinaryImageBase other = (BinaryImageBase) o;
            // Fields are checked from cheapest to costliest: base address, then size, then name,
            // then uuid.
            if (baseAddress == ((BinaryImageInfo) other).baseAddress) {
                BinaryImageInfo info = (BinaryImageInfo) other;
                String oUuid = info.uuid;
                if (size == info.size
                        && name.equals(info.name)
                        && (uuid == null ? oUuid == null : uuid.equals(oUuid))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long bA = baseAddress;
        // Each long is folded to an int by xoring its high and low halves, then mixed with the
        // multiplier 1000003. For a baseAddress of 0, this step yields 1000003 * 1000003 in int
        // arithmetic.
        int hash = ((int) (bA ^ (bA >>> 32)) ^ 1000003) * 1000003;
        long sz = size;
        hash = (((hash ^ (int) (sz ^ (sz >>> 32))) * 1000003 ^ name.hashCode()) * 1000003);
        // A null uuid contributes 0, which keeps the hash consistent with equals for null uuids.
        return hash ^ (uuid == null ? 0 : uuid.hashCode());
    }

    @Override
    public String toString() {
        // The builder already holds every field up to "uuid=", and the uuid and closing brace are
        // passed separately.
        return ConfigUtils.appendTwo(
                new StringBuilder("BinaryImage{baseAddress=").append(baseAddress)
                        .append(", size=").append(size)
                        .append(", name=").append(name)
                        .append(", uuid="),
                uuid,
                "}");
    }
}
