package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for generated data bindings; passes all arguments straight to ViewDataBinding.
 * It opens to the mappers (DataBinderMapperImpl) what they reach of each binding: mapBindings, setRootTag and
 * setContainedBinding; a binding with no observable fields answers false to a field change.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The generated bindings' own constructor form, ViewDataBinding's. */
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The mapper's access to the protected ViewDataBinding.mapBindings. */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    /** The mapper links each included binding to this one, as the generated constructor does. */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
