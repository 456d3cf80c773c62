/*
 * Contract for an operation run with a Function2 transform, keyed by ContextKey and chainable with
 * andThen.
 */
package com.rallevex.recgo;

public interface Pipeline {
    Object run(Object value, Function2 transform);

    Pipeline bind(ContextKey key);

    KeyProvider apply(ContextKey key);

    Pipeline andThen(Pipeline other);
}
