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
 * Binding of item_record, a row of the recording list: one final reference for each view with an
 * id, fixed at construction.
 */
public abstract class ActivityBinding2 extends BaseDataBinding {
    public final MaterialButton btnClip;
    public final MaterialButton btnMore;
    public final MaterialButton btnPlay;
    public final MaterialButton btnPlayIcon;
    public final MaterialButton btnRepair;
    public final ConstraintLayout container;
    public final AppCompatImageView ivCheckbox;
    public final ShapeableImageView ivCover;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvNewTag;
    public final AppCompatTextView tvSize;

    /**
     * The row's recording, set by the holder before each rebind.
     */
    public MenuItem2 item;

    /**
     * The views come in the order of their ids (the generated binding's field order).
     */
    public ActivityBinding2(DataBindingComponent dataBindingComponent, View root, MaterialButton btnClip, MaterialButton btnMore, MaterialButton btnPlay, MaterialButton btnPlayIcon, MaterialButton btnRepair, ConstraintLayout container, AppCompatImageView ivCheckbox, ShapeableImageView ivCover, AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvName, AppCompatTextView tvNewTag, AppCompatTextView tvSize) {
        super(dataBindingComponent, root, 0);
        this.btnClip = btnClip;
        this.btnMore = btnMore;
        this.btnPlay = btnPlay;
        this.btnPlayIcon = btnPlayIcon;
        this.btnRepair = btnRepair;
        this.container = container;
        this.ivCheckbox = ivCheckbox;
        this.ivCover = ivCover;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvNewTag = tvNewTag;
        this.tvSize = tvSize;
    }
}
