/*
 * Abstract subclass of ImmutableCollectionBase that adds no members.
 */
package com.rallevex.recgo;

public abstract class BaseWrapper extends ImmutableCollectionBase {
}
