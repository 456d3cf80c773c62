/*
 * Value object that pairs a required crashlyticsInstallId with an optional firebaseInstallationId.
 * equals, hashCode and toString all use both fields.
 */
package com.rallevex.recgo;

public final class InstallIds {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;

    /**
     * A null first argument throws NullPointerException, so crashlyticsInstallId is never null;
     * the second argument may be null.
     */
    public InstallIds(String str, String str2) {
        if (str != null) {
            this.crashlyticsInstallId = str;
            this.firebaseInstallationId = str2;
            return;
        }
        throw new NullPointerException("Null crashlyticsInstallId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallIds)) {
            return false;
        }
        InstallIds installIds = (InstallIds) obj;
        String str = installIds.crashlyticsInstallId;
        String str2 = installIds.firebaseInstallationId;
        if (this.crashlyticsInstallId.equals(str)) {
            String str3 = this.firebaseInstallationId;
            // A null installation id is equal only to another null one, and a non-null one is
            // compared with String.equals.
            if (str3 != null) {
                if (str3.equals(str2)) {
                    return true;
                }
                return false;
            } else if (str2 == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // The first field's hash is XORed with 1000003 and multiplied by it, then XORed with the
        // second field's hash, or with 0 when that field is null. Objects that are equal therefore
        // get the same hash.
        int hashCode2 = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String str = this.firebaseInstallationId;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        return hashCode2 ^ hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=");
        builder.append(this.crashlyticsInstallId);
        builder.append(", firebaseInstallationId=");
        return ConfigUtils.appendTwo(builder, this.firebaseInstallationId, "}");
    }
}
