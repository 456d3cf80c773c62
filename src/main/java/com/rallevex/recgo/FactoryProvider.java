/*
 * isSupported is meant to be asked first, since what getFactory gives for an unsupported type
 * depends on the implementation.
 */
package com.rallevex.recgo;

/**
 * A source of value factories by message type: isSupported tells whether it has one for a type,
 * getFactory gives it (Utf8Validator supports none).
 */
public interface FactoryProvider {
    boolean isSupported(Class type);

    ValueFactory getFactory(Class type);
}
