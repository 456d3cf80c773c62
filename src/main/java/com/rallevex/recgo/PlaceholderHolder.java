/*
 * Empty final class with no fields or methods beyond those inherited from Object.
 */
package com.rallevex.recgo;

public final class PlaceholderHolder {
}
