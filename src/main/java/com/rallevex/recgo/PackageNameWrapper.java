/*
 * Wraps one string as a CacheEntry. asString and toString both return it unchanged, and equality
 * and hash follow the string, so two wrappers of the same text are interchangeable as map keys.
 */
package com.rallevex.recgo;

/**
 * A string value of the script runtime (also a property or function name).
 */
public final class PackageNameWrapper implements CacheEntry {
    public final String packageName;

    public PackageNameWrapper(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String asString() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        // Only another PackageNameWrapper can be equal. A plain String with the same text is not.
        return o instanceof PackageNameWrapper && packageName.equals(((PackageNameWrapper) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public String toString() {
        return packageName;
    }
}
