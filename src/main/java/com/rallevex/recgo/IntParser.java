/*
 * Abstract parser that derives an int from a ProtoSchema, with a protected int value for
 * subclasses.
 */
package com.rallevex.recgo;

public abstract class IntParser {
    protected int value;

    public abstract int parse(ProtoSchema schema);
}
