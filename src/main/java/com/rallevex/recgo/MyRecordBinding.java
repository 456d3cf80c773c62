/*
 * Gives typed access to the record list's three views, which arrive through the constructor. The
 * zero passed to the base class means the layout observes no fields.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_my_record, the list of recordings: the list, its loading bar and the empty
 * hint.
 */
public abstract class MyRecordBinding extends ViewDataBinding {
    public final Flow flowEmpty;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected MyRecordBinding(DataBindingComponent component, View root, Flow flowEmpty, ProgressBar progressBar, RecyclerView recyclerView) {
        super(component, root, 0);
        this.flowEmpty = flowEmpty;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static MyRecordBinding bind(View view) {
        // The cast throws ClassCastException if the view belongs to a layout with a different
        // binding class.
        return (MyRecordBinding) DataBindingUtil.bind(view);
    }
}
