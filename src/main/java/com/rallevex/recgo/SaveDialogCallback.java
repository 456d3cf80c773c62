/*
 * Every call to invoke throws IllegalStateException naming the kind, whatever value it gets, so
 * the kind field only shapes that message.
 */
package com.rallevex.recgo;

/**
 * The callback the record list hands to its save-a-copy dialog (RecordActionHandler 1 ->
 * ButtonHolder.callback): a group of callbacks that capture nothing, told apart by kind. Nothing
 * in the tree calls one, so, like IndexedFunction's, no kind has an action.
 */
public final class SaveDialogCallback implements ValueCallback3 {
    public final int kind;

    public SaveDialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        throw new IllegalStateException("SaveDialogCallback has no kind " + kind);
    }
}
