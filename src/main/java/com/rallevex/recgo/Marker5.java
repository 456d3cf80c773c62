/*
 * Memberless annotation with default class retention, so reflection cannot read it at runtime.
 */
package com.rallevex.recgo;

public @interface Marker5 {
}
