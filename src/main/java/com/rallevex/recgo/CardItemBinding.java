/*
 * Holds the views of one card cell, namely a button, an image, a title, a subtitle and a divider,
 * plus the item last bound to it. Concrete subclasses implement setItem.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * DataBinding 生成的绑定类。
 *
 * @see MediaItem2
 */
public abstract class CardItemBinding extends BaseDataBinding {

    public final MaterialButton button;

    public final ShapeableImageView image;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    public final View divider;

    /**
     * Despite its name this holds the bound MediaItem2, not a view; the constructor's root view
     * goes to the superclass instead.
     */
    public MediaItem2 root;

    /**
     * The title view comes before the subtitle view here.
     */
    public CardItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            MaterialButton button,
            ShapeableImageView image,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            View divider) {
        // Passes the root view and 0 to the superclass.
        super(bindingComponent, root, 0);
        this.button = button;
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    /** Binds the item (kept in root) to the cell. */
    public abstract void setItem(MediaItem2 item);
}
