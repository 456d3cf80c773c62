package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an activity layout that holds one final reference for each view with an id. The
 * references are fixed at construction and never reassigned.
 */
public abstract class ActivityBinding2 extends ViewDataBinding {
    public final MaterialButton btnCancel;
    public final MaterialButton btnConfirm;

    public final MaterialButton btnDelete;

    public final MaterialButton btnEdit;

    public final MaterialButton btnShare;

    public final ConstraintLayout container;

    public final AppCompatTextView dateText;

    public final AppCompatImageView iconView;

    public final AppCompatTextView sizeText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView subtitleText;

    public final ShapeableImageView thumbnailView;

    /**
     * Not set by the constructor, so it stays null until assigned from outside.
     */
    public MenuItem2 contentBinding;

    /**
     * The parameter order differs from the field order: btnShare comes before btnEdit, and the
     * text views come last. Callers must follow the parameter list.
     */
    public ActivityBinding2(DataBindingComponent dataBindingComponent, View root, MaterialButton btnCancel, MaterialButton btnConfirm, MaterialButton btnDelete, MaterialButton btnShare, MaterialButton btnEdit, ConstraintLayout container, AppCompatImageView iconView, ShapeableImageView thumbnailView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView durationText, AppCompatTextView sizeText, AppCompatTextView dateText) {
        super(dataBindingComponent, root, 0);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.btnEdit = btnEdit;
        this.container = container;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
    }
}
