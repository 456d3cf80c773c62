package com.rallevex.recgo;

import java.util.regex.Pattern;

public final class CueStyleConfig {

  public static final Pattern WHITESPACE = Pattern.compile("\\s+");
  /**
   * The first argument of of equals the number of strings that follow.
   */
  public static final StringSet AUTO_NONE_VALUES = StringSet.of(2, "auto", "none");
  public static final StringSet SHAPE_VALUES = StringSet.of(3, "dot", "sesame", "circle");
  public static final StringSet FILL_VALUES = StringSet.of(2, "filled", "open");
  public static final StringSet POSITION_VALUES = StringSet.of(3, "after", "before", "outside");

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
