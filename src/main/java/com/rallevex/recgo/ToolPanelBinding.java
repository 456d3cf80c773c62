/*
 * Base class for a data-bound tool panel layout that holds its views: two buttons, a
 * ConstraintLayout Flow, a progress bar and a RecyclerView. A subclass is expected to do the
 * binding.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ToolPanelBinding extends ViewDataBinding {

    public ToolPanelBinding(DataBindingComponent component,
                     View rootView,
                     MaterialButton firstButton,
                     MaterialButton secondButton,
                     Flow flowLayout,
                     ProgressBar progressBar,
                     RecyclerView rvConfig) {
        // The 0 tells ViewDataBinding that this binding observes no fields.
        super(component, rootView, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.flowLayout = flowLayout;
        this.progressBar = progressBar;
        this.recyclerView = rvConfig;
    }

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final Flow flowLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
}
