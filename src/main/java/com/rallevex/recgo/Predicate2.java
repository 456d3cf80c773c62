package com.rallevex.recgo;

/**
 * Single-method test that takes any object and returns a boolean.
 */
public interface Predicate2
{
    boolean apply(Object p);
}
