/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.rallevex.recgo;

public abstract class AbstractPlaceholder2 {
}
