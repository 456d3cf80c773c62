package com.rallevex.recgo;

import java.util.ArrayList;

/**
 * Holds its owner and the strings collected for it, starting with the first one.
 */
public final class StringCollector {
  public final ArrayList items = new ArrayList();
  public final StringOwner owner;

  /**
   * The list starts with firstItem, so a new collector is never empty.
   */
  public StringCollector(StringOwner owner, String firstItem) {
    this.owner = owner;
    items.add(firstItem);
  }
}
