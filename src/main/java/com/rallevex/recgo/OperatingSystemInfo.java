/*
 * Immutable value holding a platform code, a version, a build version and a jailbroken flag, with
 * value equality, hashing and a readable toString over all four.
 */
package com.rallevex.recgo;

public final class OperatingSystemInfo extends Holder {
    public final boolean jailbroken;
    public final int platform;
    public final String version, buildVersion;

    /**
     * version and buildVersion must be non-null, because equals and hashCode call methods on them
     * without checks.
     */
    public OperatingSystemInfo(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // Only another OperatingSystemInfo can be equal; any other Holder subtype
        // falls through and returns false.
        if (object instanceof OperatingSystemInfo) {
            Holder holder = (Holder) object;
            return this.platform == ((OperatingSystemInfo) holder).platform &&
                    this.version.equals(((OperatingSystemInfo) holder).version) &&
                    this.buildVersion.equals(((OperatingSystemInfo) holder).buildVersion) &&
                    this.jailbroken == ((OperatingSystemInfo) holder).jailbroken;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR and multiplied by 1000003. The boolean contributes 1231
        // or 1237, as Boolean.hashCode does, so objects that are equal by equals hash alike.
        return (((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003 ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OperatingSystem{platform=");
        sb.append(this.platform);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildVersion=");
        sb.append(this.buildVersion);
        sb.append(", jailbroken=");
        sb.append(this.jailbroken);
        sb.append("}");
        return sb.toString();
    }
}
