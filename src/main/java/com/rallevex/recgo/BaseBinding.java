/*
 * Abstract data-binding base that keeps typed references to the views of one layout: a root view,
 * a ConstraintLayout container, an image view, a SurfaceView, title and subtitle text views and a
 * divider.
 */
package com.rallevex.recgo;

import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public final View rootView;
    public final ConstraintLayout container;
    public final AppCompatImageView imageView;
    public final SurfaceView surfaceView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View divider;

    public BaseBinding(DataBindingComponent component, View decorView, View rootView, ConstraintLayout container, AppCompatImageView imageView, SurfaceView surfaceView, AppCompatTextView titleView, AppCompatTextView subtitleView, View divider) {
        // The 3 is the localFieldCount that ViewDataBinding uses to size its table of observed
        // variables for this layout.
        super(component, decorView, 3);
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.surfaceView = surfaceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }
}
