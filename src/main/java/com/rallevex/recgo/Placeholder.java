/*
 * Final class with no fields or methods beyond the default constructor.
 */
package com.rallevex.recgo;

public final class Placeholder {
}
