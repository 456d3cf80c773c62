/*
 * Stateless value type: every OssBucketConfig equals every other one, hashCode is a fixed constant
 * consistent with that, and toString returns fixed text.
 */
package com.rallevex.recgo;

public final class OssBucketConfig {

    @Override
    public final boolean equals(Object obj) {
        // Any non-null OssBucketConfig counts as equal, since the class has no fields to compare.
        if (this != obj) {
            if (!(obj instanceof OssBucketConfig)) {
                return false;
            }
            ((OssBucketConfig) obj).getClass();
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 124530183;
    }

    @Override
    public final String toString() {
        return "Bucket(name=sample-assets, endPoint=oss-cn-hangzhou)";
    }
}
