/*
 * Data-binding base for a layout holding two MaterialButtons and a RecyclerView, exposed as final
 * fields that the constructor sets once.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ContentBinding extends ViewDataBinding {

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final RecyclerView recyclerView;

    public ContentBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, RecyclerView recyclerView) {
        // The 0 tells ViewDataBinding that no local fields are observed.
        super(dataBindingComponent, view, 0);
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.recyclerView = recyclerView;
    }
}
