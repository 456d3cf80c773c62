/*
 * Declares the project list screen's views for a generated binding: the list, two add buttons, the
 * empty-hint group and the loading bar. Subclasses fill these fields once in the constructor, and
 * they never change after that.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_project, the list of projects: the list, the add buttons (in the list and
 * on the empty hint), its loading bar and the empty hint.
 */
public abstract class ListLayoutBinding extends ViewDataBinding {
    public final MaterialButton btnAdd;
    public final MaterialButton btnEmptyAdd;
    public final Flow flowEmpty;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected ListLayoutBinding(DataBindingComponent component, View root, MaterialButton btnAdd, MaterialButton btnEmptyAdd,
                                Flow flowEmpty, ProgressBar progressBar, RecyclerView recyclerView) {
        // The 0 is the count of observable fields, so this base watches none.
        super(component, root, 0);
        this.btnAdd = btnAdd;
        this.btnEmptyAdd = btnEmptyAdd;
        this.flowEmpty = flowEmpty;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static ListLayoutBinding bind(View view) {
        // DataBindingUtil returns the binding already attached to the view if there is one. The
        // cast expects a fragment_project binding, and a binding of any other layout throws
        // ClassCastException.
        return (ListLayoutBinding) DataBindingUtil.bind(view);
    }
}
