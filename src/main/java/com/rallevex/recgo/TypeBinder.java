package com.rallevex.recgo;

/**
 * Links a class type to a factory that builds a handler for a given view.
 */
public interface TypeBinder {
    Class getType();

    TypeHandler createHandler(Object view);
}
