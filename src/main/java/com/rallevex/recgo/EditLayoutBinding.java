/*
 * Data-binding holder for an edit panel: a card, seven material buttons, a seek bar, a label and
 * several plain views, exposed as final fields for the code that drives the panel.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class EditLayoutBinding extends ViewDataBinding {
    public final CardView cardView;
    public final MaterialButton firstButton;
    public final MaterialButton fifthButton;
    public final MaterialButton fourthButton;
    public final TextView label;
    public final View lineView;
    public final MaterialButton secondButton;
    public final SeekBar seekBar;
    public final MaterialButton seventhButton;
    public final MaterialButton sixthButton;
    public final View spacerView;
    public final MaterialButton thirdButton;
    public final ConstraintLayout rootLayout;
    public final View placeholderView;

    /**
     * The parameter order differs from the field order. Callers must pass the card, placeholder,
     * spacer, buttons first to seventh, seek bar, line, label and root layout in that order,
     * because same-typed arguments that are swapped still compile.
     */
    public EditLayoutBinding(DataBindingComponent bindingComponent, View view, CardView cardView, View placeholderView, View spacerView, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton, MaterialButton seventhButton, SeekBar seekBar, View lineView, TextView label, ConstraintLayout rootLayout) {
        // The last argument is the count of observable fields to track; 0 means none are observed.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.placeholderView = placeholderView;
        this.spacerView = spacerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.seekBar = seekBar;
        this.lineView = lineView;
        this.label = label;
        this.rootLayout = rootLayout;
    }
}
