/*
 * Immutable value that pairs a library name with a version string; equality, hashing and the text
 * form all use both fields.
 */
package com.rallevex.recgo;

/**
 * Container for a library's name and version.
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version fails construction at once with this message.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    final public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        // Both fields are compared by value with String.equals.
        return libraryName.equals(libraryVersion.libraryName) && version.equals(libraryVersion.version);
    }

    @Override
    final public int hashCode() {
        // Mixes the name hash with 1000003, multiplies by 1000003, then XORs in the version hash,
        // so equal name and version always give equal hashes, as equals requires.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    final public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
