/*
 * Abstract data-binding base that keeps the three views of the media grid layout, passed in by the
 * generated subclass. It forwards the binding component and root to BaseDataBinding, and holds the
 * views final for the binding's life.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of layout/fragment_sys_media (the media grid of the album screen): the grid, its
 * loading bar and the tip shown when the album is empty. FragmentMediaBinding is the generated
 * implementation.
 */
public abstract class MediaFragmentBinding extends BaseDataBinding {
    public final AppCompatTextView emptyTip;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected MediaFragmentBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView emptyTip,
                                   ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        // These fields are assigned after super returns, so BaseDataBinding's constructor can't
        // see them.
        this.emptyTip = emptyTip;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
