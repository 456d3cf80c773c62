/*
 * Declares the typed view references of a list item layout for data binding: a button, an image, a
 * title, a subtitle and a divider. Concrete subclasses supply the binding logic, and this class
 * only stores the views handed to its constructor.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemViewBinding extends BaseDataBinding
{
    public final MaterialButton button;
    public final ShapeableImageView imageView;
    public final AppCompatTextView subtitleView;
    public final View dividerView;
    public final AppCompatTextView titleView;
    
    /**
     * Title is passed before subtitle, and both have the same type, so swapping these two
     * arguments still compiles but puts text in the wrong view.
     */
    public ItemViewBinding(final DataBindingComponent dataBindingComponent, final View view, final MaterialButton button, final ShapeableImageView imageView, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final View dividerView) {
        super(dataBindingComponent, view, 0);
        this.button = button;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }
}
