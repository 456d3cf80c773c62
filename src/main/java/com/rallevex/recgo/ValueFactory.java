package com.rallevex.recgo;

/** What a FactoryProvider gives for a message type it supports. */
public interface ValueFactory {
}
