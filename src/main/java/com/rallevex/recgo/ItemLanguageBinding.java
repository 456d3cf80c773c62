/*
 * Data binding for a language row that binds nothing, so its only state is a dirty flag.
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it without
 * touching a view. hasPendingBindings reports whether a pass is still due.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_language (a row of the language list): slot 0 the root, 1 the button, 2 the
 * language name. The row has no variables; its holder sets the views.
 */
public final class ItemLanguageBinding extends ButtonTextBinding {
    /**
     * Maps view ids to slots for the view mapping; slot 0 is the root and has no entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.btn_language, 1);
        viewsWithIds.put(R.id.tv_language_name, 2);
    }

    public ItemLanguageBinding(DataBindingComponent component, View root, MaterialButton button, AppCompatTextView text) {
        super(component, root, button, text);
    }

    @Override
    public final void invalidateAll() {
        // The flag is read and written under the binding's own lock, so a rebind request and a
        // binding pass on different threads see one value.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so setting a variable through the generic entry point has no
        // effect.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
