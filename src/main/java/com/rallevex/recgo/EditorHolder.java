/*
 * Mutable holder of four public references, each null until assigned.
 */
package com.rallevex.recgo;

public final class EditorHolder {
    public AdShowListener primary;
    public LambdaDispatcher secondary;
    public ServiceActionD tertiary;
    public ActionHandler2 quaternary;
}
