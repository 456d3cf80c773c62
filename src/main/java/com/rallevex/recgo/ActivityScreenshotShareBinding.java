/*
 * Holds typed references to six views of one layout (two edit texts, an image view, a progress
 * bar, a root constraint layout and a title text view) on top of the data-binding base class, so
 * callers use fields instead of id lookups.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScreenshotShareBinding extends ViewDataBinding {
    public final AppCompatEditText editTextPrimary;
    public final AppCompatEditText editTextSecondary;
    public final AppCompatImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleTextView;

    /**
     * Arguments arrive in a different order from the field declarations: the constraint layout is
     * the fourth argument and the progress bar the fifth.
     */
    public ActivityScreenshotShareBinding(DataBindingComponent dataBindingComponent, View view, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ProgressBar progressBar, AppCompatTextView appCompatTextView) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(dataBindingComponent, view, 0);
        this.editTextPrimary = appCompatEditText;
        this.editTextSecondary = appCompatEditText2;
        this.imageView = appCompatImageView;
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar;
        this.titleTextView = appCompatTextView;
    }
}
