/*
 * An empty abstract class with no members, so it can only serve as a supertype.
 */
package com.rallevex.recgo;

public abstract class PlaceholderBase {
}
