/*
 * Plain holder of three nullable callbacks. A null one leaves its button doing nothing but closing
 * the sheet.
 */
package com.rallevex.recgo;

/** What the project menu's rename, copy and delete buttons run (ProjectActionCallback 0, 1, 2). */
public final class ProjectMoreActions {
    public Provider3 renameAction;
    public Provider3 copyAction;
    public Provider3 deleteAction;
}
