/*
 * Abstract data binding that holds final references to eleven views of one layout, among them two
 * material buttons, a recycler list, a tab strip and a view pager. A concrete subclass supplies
 * the views through the constructor, which stores each one once.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class LayoutBinding2 extends ViewDataBinding {
   public final ConstraintLayout constraintLayout;
   public final FrameLayout frameLayout;
   /**
    * Layer is a ConstraintLayout helper that groups views so they can be transformed together.
    */
   public final Layer layer;
   public final MaterialButton primaryButton;
   public final RecyclerView recyclerView;
   public final MaterialButton secondaryButton;
   public final View spacerView;
   public final TabLayout tabLayout;
   public final AppCompatTextView titleText;
   public final View bottomView;
   public final ViewPager2 viewPager;

   public LayoutBinding2(DataBindingComponent component, View view, FrameLayout frameLayout, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout constraintLayout, View spacerView, Layer layer, RecyclerView recyclerView, TabLayout tabLayout, AppCompatTextView titleText, View bottomView, ViewPager2 viewPager) {
      // The third argument is the number of observable fields the binding tracks; 0 means it
      // tracks none.
      super(component, view, 0);
      this.frameLayout = frameLayout;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.constraintLayout = constraintLayout;
      this.spacerView = spacerView;
      this.layer = layer;
      this.recyclerView = recyclerView;
      this.tabLayout = tabLayout;
      this.titleText = titleText;
      this.bottomView = bottomView;
      this.viewPager = viewPager;
   }
}
