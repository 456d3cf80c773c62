package com.rallevex.recgo;

/** Key of an element of a {@link Pipeline}; each element type has one key. */
public interface ContextKey<E> {
}
