/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.rallevex.recgo;

public abstract class EmptyBase5 {
}
