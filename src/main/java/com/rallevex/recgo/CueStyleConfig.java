package com.rallevex.recgo;

import com.google.common.collect.ImmutableSet;

import java.util.regex.Pattern;

public final class CueStyleConfig {

  public static final Pattern WHITESPACE = Pattern.compile("\\s+");
  /**
   * Guava's ImmutableSet.of(a, b) and of(a, b, c) build the set with the count of the strings
   * they are given (2 or 3).
   */
  public static final ImmutableSet AUTO_NONE_VALUES = ImmutableSet.of("auto", "none");
  public static final ImmutableSet SHAPE_VALUES = ImmutableSet.of("dot", "sesame", "circle");
  public static final ImmutableSet FILL_VALUES = ImmutableSet.of("filled", "open");
  public static final ImmutableSet POSITION_VALUES = ImmutableSet.of("after", "before", "outside");

  public final int versionMajor;
  public final int versionMinor;
  public final int versionPatch;

  /**
   * Version parts are stored as given, with no range check.
   */
  public CueStyleConfig(int princ, int minor, int patch) {
    this.versionMajor = princ;
    this.versionMinor = minor;
    this.versionPatch = patch;
  }

}
