/*
 * Immutable: kind is set once in the constructor and has no setter, and the class adds no
 * behaviour.
 */
package com.rallevex.recgo;

/**
 * A state object picked by kind; the editor screen exposes its current one (PreviewActivity's
 * editState), and other parts create theirs with new EditState(kind).
 */
public class EditState {
    public final int kind;

    public EditState(int kind) {
        this.kind = kind;
    }
}
