/*
 * Immutable value object for a device's hardware and state, with equality, hashing and a readable
 * string built from all nine fields. equals and hashCode read the same fields, so equal objects
 * hash alike. model, manufacturer and modelClass must be non-null, because both methods call
 * methods on them.
 */
package com.rallevex.recgo;

public final class DeviceInfo3 extends DeviceInfoBase {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo3(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceInfoBase) {
            DeviceInfoBase that = (DeviceInfoBase) o;
            // Strings are compared by content and primitives by value, and all nine fields must
            // match for true.
            return this.arch == ((DeviceInfo3) that).arch
                    && this.model.equals(((DeviceInfo3) that).model)
                    && this.cores == ((DeviceInfo3) that).cores
                    && this.ram == ((DeviceInfo3) that).ram
                    && this.diskSpace == ((DeviceInfo3) that).diskSpace
                    && this.simulator == ((DeviceInfo3) that).simulator
                    && this.state == ((DeviceInfo3) that).state
                    && this.manufacturer.equals(((DeviceInfo3) that).manufacturer)
                    && this.modelClass.equals(((DeviceInfo3) that).modelClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in each field in declaration order, so the same values in
        // different fields usually hash differently; first step: 1*1000003 = 1000003, and arch 2
        // gives 1000003 ^ 2 = 1000001.
        int h = 1;
        h *= 1000003;
        h ^= this.arch;
        h *= 1000003;
        h ^= this.model.hashCode();
        h *= 1000003;
        h ^= this.cores;
        h *= 1000003;
        // A long is folded into an int by XORing its high and low 32 bits, as Long.hashCode does.
        h ^= (int) ((this.ram >>> 32) ^ this.ram);
        h *= 1000003;
        h ^= (int) ((this.diskSpace >>> 32) ^ this.diskSpace);
        h *= 1000003;
        // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses.
        h ^= this.simulator ? 1231 : 1237;
        h *= 1000003;
        h ^= this.state;
        h *= 1000003;
        h ^= this.manufacturer.hashCode();
        h *= 1000003;
        h ^= this.modelClass.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Device{" +
                "arch=" + arch +
                ", model=" + model +
                ", cores=" + cores +
                ", ram=" + ram +
                ", diskSpace=" + diskSpace +
                ", simulator=" + simulator +
                ", state=" + state +
                ", manufacturer=" + manufacturer +
                ", modelClass=" + modelClass +
                "}";
    }
}
