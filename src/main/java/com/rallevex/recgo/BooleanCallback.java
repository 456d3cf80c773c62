/*
 * Single-method callback that receives one boolean result through onResult.
 */
package com.rallevex.recgo;

public interface BooleanCallback {
	public void onResult(boolean val);
}
