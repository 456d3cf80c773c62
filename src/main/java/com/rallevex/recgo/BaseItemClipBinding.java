/*
 * Holds the views of one project-list row as final fields, filled once in the constructor, plus
 * the bound item. The constructor parameters carry the layout's id names, and each is stored under
 * a new name in the same order.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_project, a row of the project list: the cover, name, time and duration come from
 * the bound item; the "new" label, the option button and icon, the selection mask and checkbox are
 * set by the row's holder.
 */
public abstract class BaseItemClipBinding extends ViewDataBinding {
    public final MaterialButton optionButton;
    public final AppCompatImageView checkbox;
    public final ShapeableImageView coverView;
    public final AppCompatImageView optionIcon;
    public final AppCompatTextView durationView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView labelText;
    public final AppCompatTextView timeView;
    public final View selectionMask;
    /**
     * A plain field: assigning it does not by itself redraw the row.
     */
    public ProjectItem item;

    protected BaseItemClipBinding(DataBindingComponent component, View root, MaterialButton btnMore,
                                  AppCompatImageView ivCheckbox, ShapeableImageView ivCover,
                                  AppCompatImageView ivEditor, AppCompatTextView tvDuration,
                                  AppCompatTextView tvName, AppCompatTextView tvNewTag,
                                  AppCompatTextView tvTime, View viewForeground) {
        // The 0 is the number of observable fields this binding watches, so it watches none.
        super(component, root, 0);
        // btnMore becomes optionButton, ivEditor optionIcon, tvNewTag labelText and viewForeground
        // selectionMask; the rest keep their meaning.
        this.optionButton = btnMore;
        this.checkbox = ivCheckbox;
        this.coverView = ivCover;
        this.optionIcon = ivEditor;
        this.durationView = tvDuration;
        this.nameView = tvName;
        this.labelText = tvNewTag;
        this.timeView = tvTime;
        this.selectionMask = viewForeground;
    }
}
