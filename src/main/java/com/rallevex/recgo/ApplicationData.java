/*
 * Immutable value holding an app's identifier, version, display version, installation UUID, and
 * development platform with its version. equals, hashCode and toString all read the same six
 * fields, so equal instances also hash alike. identifier and version are treated as required; the
 * other four may be null.
 */
package com.rallevex.recgo;

public final class ApplicationData extends Ih {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * Stores the arguments in declaration order: identifier, version, displayVersion,
     * installationUuid, developmentPlatform, developmentPlatformVersion; no argument is checked.
     */
    public ApplicationData(String str, String str2, String str3, String str4, String str5, String str6) {
        this.identifier = str;
        this.version = str2;
        this.displayVersion = str3;
        this.installationUuid = str4;
        this.developmentPlatform = str5;
        this.developmentPlatformVersion = str6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Ih)) {
            return false;
        }
        ApplicationData other = (ApplicationData) obj;
        // identifier and version are compared with equals directly, so they must be non-null; each
        // nullable field matches only when both sides are null or both hold equal strings.
        return this.identifier.equals(other.identifier)
                && this.version.equals(other.version)
                && (this.displayVersion == null ? other.displayVersion == null : this.displayVersion.equals(other.displayVersion))
                && (this.installationUuid == null ? other.installationUuid == null : this.installationUuid.equals(other.installationUuid))
                && (this.developmentPlatform == null ? other.developmentPlatform == null : this.developmentPlatform.equals(other.developmentPlatform))
                && (this.developmentPlatformVersion == null ? other.developmentPlatformVersion == null : this.developmentPlatformVersion.equals(other.developmentPlatformVersion));
    }

    @Override
    public final int hashCode() {
        // Each field is folded in order: XOR its hash (0 for a null field) into the running value,
        // then multiply by a constant; int overflow wraps.
        return ((((((((((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ (this.displayVersion == null ? 0 : this.displayVersion.hashCode())) * -721379959) ^ (this.installationUuid == null ? 0 : this.installationUuid.hashCode())) * 1000003) ^ (this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode())) * 1000003) ^ (this.developmentPlatformVersion == null ? 0 : this.developmentPlatformVersion.hashCode());
    }

    @Override
    public final String toString() {
        return "Application{identifier=" + this.identifier + ", version=" + this.version + ", displayVersion=" + this.displayVersion + ", organization=null, installationUuid=" + this.installationUuid + ", developmentPlatform=" + this.developmentPlatform + ", developmentPlatformVersion=" + this.developmentPlatformVersion + "}";
    }
}
