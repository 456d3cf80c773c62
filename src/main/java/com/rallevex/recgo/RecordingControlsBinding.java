/*
 * Data-binding class for the recording controls layout. It holds the stop button, the pause and
 * record icons, the root layout, a divider and the duration, size and title text views passed to
 * the constructor. It also has two bindable values, isRecording and an ActivityController view
 * model, and subclasses supply setViewModel.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RecordingControlsBinding extends BaseDataBinding {
    public static final int DEFAULT_ID = 0;
    public final MaterialButton stopButton;
    public final AppCompatImageView pauseIcon;
    public final AppCompatImageView recordIcon;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final AppCompatTextView durationText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView titleText;
    /**
     * Both stay null until assigned; isRecording is a boxed Boolean, so null is a third state
     * apart from false, and code reading it must handle null.
     */
    public Boolean isRecording;
    public ActivityController viewModel;

    /**
     * Views are assigned in parameter order: the image views are pause then record, and the text
     * views are duration, size, then title. Passing them out of that order compiles but swaps them
     * silently.
     */
    public RecordingControlsBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, AppCompatImageView appCompatImageView,
             AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout,
             View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
             AppCompatTextView appCompatTextView3) {
        super(dataBindingComponent, view, DEFAULT_ID);
        this.stopButton = materialButton;
        this.pauseIcon = appCompatImageView;
        this.recordIcon = appCompatImageView2;
        this.rootLayout = constraintLayout;
        this.divider = view2;
        this.durationText = appCompatTextView;
        this.sizeText = appCompatTextView2;
        this.titleText = appCompatTextView3;
    }

    public abstract void setViewModel(ActivityController viewModel);
}
