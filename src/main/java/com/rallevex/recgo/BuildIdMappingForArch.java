/*
 * Value holder for an architecture, a library name and a build id, with equality, hashing and text
 * form all built from those three strings.
 */
package com.rallevex.recgo;

public final class BuildIdMappingForArch extends AbstractBuildIdMapping {
  public final String arch;
  public final String libraryName;
  public final String buildId;

  public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
    this.arch = arch;
    this.libraryName = libraryName;
    this.buildId = buildId;
  }

  @Override
  public String toString() {
    return StringBuilderUtil.appendAndToString(
        new StringBuilder("BuildIdMappingForArch{arch=").append(arch)
            .append(", libraryName=").append(libraryName)
            .append(", buildId="),
        buildId, "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BuildIdMappingForArch) {
      BuildIdMappingForArch that = (BuildIdMappingForArch) o;
      // Compares the fields by string equality, so all three must be non-null; equals and hashCode
      // call methods on them directly.
      return this.arch.equals(that.arch)
          && this.libraryName.equals(that.libraryName)
          && this.buildId.equals(that.buildId);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field in turn, so field order matters: swapping
    // the arch and libraryName values generally changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= arch.hashCode();
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= buildId.hashCode();
    return h$;
  }
}
