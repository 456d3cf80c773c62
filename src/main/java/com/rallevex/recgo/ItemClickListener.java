/*
 * Row click handler for the project list. Each click reads the adapter's config and edit mode at
 * click time, not at construction, so switching manage mode takes effect on rows that are already
 * bound. In manage mode the item's selected flag is changed before any callback runs.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * A project row's click (kind 3, ProjectListAdapter). In manage mode it flips the row's selection,
 * reports it through the adapter's select or deselect callback (ProjectMenuAction 2 / 3) and
 * redraws the row; otherwise it opens the project (ProjectMenuAction 1).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ProjectItem item;
    public final ProjectListAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(ProjectItem item, ProjectListAdapter adapter, int position, int kind) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ThemeColors config = adapter.getConfig();
        if (adapter.isEditMode()) {
            // Flipping before choosing means the callback matches the new state: an unselected row
            // becomes selected and gets accentColor, while a selected one gets iconColor.
            item.selected = !item.selected;
            ProjectMenuAction callback = item.selected ? config.accentColor : config.iconColor;
            if (callback != null) {
                callback.invoke(item);
            }
            adapter.notifyItemChanged(position);
            // Returning here keeps a manage-mode click from also opening the project.
            return;
        }
        if (config.bgColor != null) {
            config.bgColor.invoke(item);
        }
    }
}
