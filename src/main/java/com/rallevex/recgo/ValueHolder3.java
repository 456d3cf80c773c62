/*
 * Holds one int value, fixed at construction.
 */
package com.rallevex.recgo;

public final class ValueHolder3 {
  public final int value;

  public ValueHolder3(int value) {
    this.value = value;
  }
}
