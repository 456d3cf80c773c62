/*
 * Abstract base type with no members of its own.
 */
package com.rallevex.recgo;

public abstract class AdBase {
}
