/*
 * Holds the views of a list item showing an image with a title and subtitle, plus a view model
 * assigned after construction; the binding component and root view go to BaseDataBinding with 0 as
 * its third argument.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBinding extends BaseDataBinding {

    public BindingViewModel viewModel;
    public final ShapeableImageView imageView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * The first text view argument becomes the title and the second the subtitle.
     */
    public ImageItemBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(dataBindingComponent, view, 0);
        this.imageView = shapeableImageView;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }
}
