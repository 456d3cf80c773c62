package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {
   public final ConstraintLayout rootLayout;
   public final View contentView;

   public LayoutBinding(DataBindingComponent component, View root, ConstraintLayout layout, View contentView) {
      super(component, root, 0);
      this.rootLayout = layout;
      this.contentView = contentView;
   }

    /** The mapper's access to the protected ViewDataBinding.mapBindings. */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
