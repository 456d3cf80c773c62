/*
 * Marker interface that adds nothing beyond Callback.
 */
package com.rallevex.recgo;

public interface ResultCallback extends Callback {
}
