/*
 * Empty abstract base class with no members or behavior.
 */
package com.rallevex.recgo;

public abstract class EmptyBase3 {
}
