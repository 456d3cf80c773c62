/*
 * Binds a list screen layout to typed view fields; the layout has no variables or observable
 * fields, so the binding tracks only a single dirty flag. The static id table tells mapBindings
 * which slot of its seven-entry array each view id fills, and the private constructor casts those
 * slots into the parent class's fields. Construction ends by marking the binding dirty and
 * requesting a rebind, after which executeBindings only clears the flag.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ActivityListBinding extends ListLayoutBinding {
    /**
     * Keys are view ids and values are indexes into the array mapBindings returns; index 0 is left
     * out because it holds the root ConstraintLayout.
     */
    public static final SparseIntArray idMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.recycler, 1);
        sparseIntArray.put(R.id.btn_empty_add, 2);
        sparseIntArray.put(R.id.tv_empty, 3);
        sparseIntArray.put(R.id.flow_empty, 4);
        sparseIntArray.put(R.id.btn_add, 5);
        sparseIntArray.put(R.id.progress_bar, 6);
    }

    public ActivityListBinding(DataBindingComponent component, View view) {
        // 7 is the array size: the six mapped ids plus the root at index 0; null means there are
        // no included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, ActivityListBinding.idMap));
    }

    // Receives the views found by mapBindings so they can be handed to the super constructor.
    private ActivityListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, ((MaterialButton) bindings[5]), ((MaterialButton) bindings[2]), ((Flow) bindings[4]), ((ProgressBar) bindings[6]), ((RecyclerView) bindings[1]));
        AppCompatTextView emptyText = (AppCompatTextView) bindings[3];
        // Starts with every bit set, but invalidateAll below replaces it with 1, so
        // hasPendingBindings reports true until the first executeBindings.
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to apply, so clearing the flag is the whole
            // rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 1 instead of OR-ing, so any earlier bits are dropped.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
