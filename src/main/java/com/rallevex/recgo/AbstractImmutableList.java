/*
 * Abstract ImmutableCollection subtype tagged RandomAccess, signalling that indexed element access
 * is fast.
 */
package com.rallevex.recgo;

import java.util.RandomAccess;

public abstract class AbstractImmutableList extends ImmutableCollection implements RandomAccess {
}
