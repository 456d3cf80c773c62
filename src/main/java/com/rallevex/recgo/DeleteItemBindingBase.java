/*
 * Holds the three views of a picked-clip row, fixed once by the constructor, plus the clip shown
 * in it. Being abstract, it leaves the actual binding to a subclass.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_selected_media, a picked clip in the import list: its cover, its duration and
 * the button that takes it out again.
 */
public abstract class DeleteItemBindingBase extends BaseDataBinding {
    public final MaterialButton btnDelete;
    public final ShapeableImageView ivCover;
    public final AppCompatTextView tvDuration;
    /**
     * The only mutable field: the constructor leaves it null, so anything that reads it before it
     * is assigned gets null.
     */
    public MediaItem2 item;

    protected DeleteItemBindingBase(DataBindingComponent component, View root, MaterialButton btnDelete, ShapeableImageView ivCover, AppCompatTextView tvDuration) {
        super(component, root, 0);
        this.btnDelete = btnDelete;
        this.ivCover = ivCover;
        this.tvDuration = tvDuration;
    }
}
