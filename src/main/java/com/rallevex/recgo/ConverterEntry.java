/*
 * Immutable triple that pairs a source class and a target class with the BlockProcessor that
 * converts between them.
 */
package com.rallevex.recgo;

public final class ConverterEntry {

  public final Class sourceType;
  public final Class targetType;
  public final BlockProcessor converter;

  public ConverterEntry(
      Class sourceType, Class targetType, BlockProcessor converter) {
    this.sourceType = sourceType;
    this.targetType = targetType;
    this.converter = converter;
  }

}
