/*
 * Contract for a decoded value: its class, the value, size, and release.
 */
package com.rallevex.recgo;

public interface DecodedResource {
  Class getResourceClass();

  Object get();

  int getSize();

  void recycle();
}
