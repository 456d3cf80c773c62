/*
 * Abstract data-binding base that keeps a root ConstraintLayout and a content view for subclasses.
 * It passes the component and root view on to BaseDataBinding with 0.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends BaseDataBinding {
   public final ConstraintLayout rootLayout;
   public final View contentView;

   public LayoutBinding(DataBindingComponent component, View root, ConstraintLayout layout, View contentView) {
      super(component, root, 0);
      this.rootLayout = layout;
      this.contentView = contentView;
   }
}
