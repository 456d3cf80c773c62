package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/**
 * The binding of activity_main (the main screen): the subscribe button, the tab pager and the bottom navigation.
 */
public final class ActivityMainBinding extends MediaBinding2 {
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.pager, 1);
        viewsWithIds.put(R.id.navigation, 2);
        viewsWithIds.put(R.id.button, 3);
    }

    public long dirtyFlags;

    public ActivityMainBinding(DataBindingComponent component, View root, MaterialButton button, ViewPager2 pager,
            ConstraintLayout layout, BottomNavigationView navigation) {
        super(component, root, button, pager, layout, navigation);
    }

    public ActivityMainBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, viewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (MaterialButton) bindings[3], (ViewPager2) bindings[1], (ConstraintLayout) bindings[0],
                (BottomNavigationView) bindings[2]);
        this.dirtyFlags = -1L;
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRootTag(View root) {
        super.setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
