/*
 * Keeps the views of the album's video preview screen as final fields: the surface the video draws
 * on, an image, the bottom sheet with its two texts, and the play control. The three watched
 * LiveData slots are declared to the BaseDataBinding parent.
 */
package com.rallevex.recgo;

import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_sys_medai_preview_video (the system album's video preview with its bottom
 * sheet): the play control shows the playing state, the two texts the position and the duration.
 */
public abstract class BasePlayerSheetBinding extends BaseDataBinding {
    public final View bottomSheet;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;
    public final SurfaceView surfaceView;
    /**
     * Per the class comment, firstTextView shows the position and secondTextView the duration.
     */
    public final AppCompatTextView firstTextView;
    public final AppCompatTextView secondTextView;
    /**
     * Typed as a plain View, so its playing look comes from the binding's state, not from a button
     * API.
     */
    public final View playView;

    public BasePlayerSheetBinding(DataBindingComponent component, View root, View bottomSheet, ConstraintLayout rootLayout,
            AppCompatImageView imageView, SurfaceView surfaceView, AppCompatTextView firstTextView,
            AppCompatTextView secondTextView, View playView) {
        // Three LiveData slots: the ui state, the playing state and the position.
        super(component, root, 3);
        this.bottomSheet = bottomSheet;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.surfaceView = surfaceView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.playView = playView;
    }
}
