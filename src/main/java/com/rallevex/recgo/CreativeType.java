/*
 * Three creative kinds; toString returns the lowercase text value, not the constant name.
 */
package com.rallevex.recgo;

public enum CreativeType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    private CreativeType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
