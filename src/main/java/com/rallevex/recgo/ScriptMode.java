/*
 * Three script modes, each with a lowercase label that toString returns instead of the constant
 * name.
 */
package com.rallevex.recgo;

public enum ScriptMode {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String label;

    ScriptMode(String label) {
        this.label = label;
    }

    @Override
    public final String toString() { return label; }
}
