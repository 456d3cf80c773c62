/*
 * Single-method callback interface that receives an Exception through onError.
 */
package com.rallevex.recgo;

public interface ExceptionCallback {
  void onError(Exception e);
}
