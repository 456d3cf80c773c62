/*
 * Data-binding base for the album list screen. It exposes the list and the loading bar, and it
 * maps the binding framework's hooks onto two abstract methods that the generated class fills in.
 * Binding execution only clears dirty flags, since the layout binds no variables.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of layout/fragment_sys_album (the album list of the album screen): the list and its
 * loading bar. The layout has no variables; FragmentAlbumBinding is the generated implementation.
 */
public abstract class AlbumFragmentBinding extends BaseDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected AlbumFragmentBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar,
                                   RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /** Shows the loading bar while the album list is being read. */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /** The executeBindings of this layout: with no variables, only the dirty flags are cleared. */
    public abstract void clearDirtyFlags();

    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected final void executeBindings() {
        clearDirtyFlags();
    }

    /**
     * Reorders the framework's arguments into the abstract overload's order, with the field id
     * before the object.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    /**
     * No variable id is accepted, so every set reports false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
