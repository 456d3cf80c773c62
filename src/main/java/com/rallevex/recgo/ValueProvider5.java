package com.rallevex.recgo;

/**
 * Supplier-style interface.
 */
public interface ValueProvider5 {
  /**
   * Gets a result.
   *
   * @return a result
   */
  Object get();
}
