/*
 * Single-method callback interface; perform takes no arguments and returns nothing.
 */
package com.rallevex.recgo;

public interface KeyContract {

  void perform();
}
