/*
 * Lets DiffUtil treat a tool button whose badge, icon or label changed as a change of the same row
 * rather than a removal and an insertion.
 */
package com.rallevex.recgo;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff rules of the editor's tool strip: an item is the same tool when its action id matches, and
 * unchanged when its icon, label and "new" badge match too.
 */
public final class EditActionDiffCallback extends DiffUtil.ItemCallback<EditAction> {
    @Override
    public boolean areItemsTheSame(EditAction oldItem, EditAction newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(EditAction oldItem, EditAction newItem) {
        // isNew is compared so that switching only the badge still counts as changed content and
        // rebinds the row.
        return oldItem.id == newItem.id && oldItem.iconRes == newItem.iconRes
                && oldItem.label == newItem.label && oldItem.isNew == newItem.isNew;
    }
}
