/*
 * Data-binding mapper that never creates a binding. Both getDataBinder overloads return null, and
 * they throw only when tagCounts lists the layout and the view (or the first view) has no tag. It
 * delegates to one dependency mapper, names only BR id 0, and resolves layout tags through
 * CacheHolder's shared cache.
 */
package com.rallevex.utils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallevex.recgo.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Starts empty, so get returns its default of 0 for every layout id and the tag checks pass
    * unless entries are put in.
    */
   public static final SparseIntArray tagCounts = new SparseIntArray(0);

   @Override
   public final List collectDependencies() {
      ArrayList dependencies = new ArrayList<>(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (tagCounts.get(layoutId) > 0 && view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // An empty array skips the check instead of reading views[0].
      if (views.length != 0 && tagCounts.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

   @Override
   public final String convertBrIdToString(int localId) {
      // The layouts of this module bind no variables, so only BR._all (0) has a name.
      return localId == 0 ? "_all" : null;
   }

   @Override
   public final int getLayoutId(String tag) {
      // A null tag, or a tag missing from the cache, maps to layout id 0.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = (Integer) CacheHolder.sharedCache.get(tag);
         int result;
         if (layoutId == null) {
            result = 0;
         } else {
            result = layoutId;
         }

         return result;
      }
   }
}
