/*
 * A fixed set of six kinds; code that branches on it can see only these values.
 */
package com.rallevex.recgo;

/**
 * The kind of a ProtoItem (see CoroutineLauncher.jsonToEntity).
 */
public enum EntityType {
    UNKNOWN,
    STRING,
    NUMBER,
    BOOLEAN,
    STATEMENT,
    UNSUPPORTED
}
