/*
 * Tells DiffUtil how to match ActivityController entries between two lists: an entry counts as the
 * same item when its sku matches, and as unchanged only when equals also holds. Arguments of any
 * other type fail the cast, and null arguments fail the Kotlin not-null checks with an exception.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
   // compares the whole items
   @Override
   public final boolean areContentsTheSame(Object oldObject, Object newObject) {
      ActivityController oldItem = (ActivityController) oldObject;
      ActivityController newItem = (ActivityController) newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return oldItem.equals(newItem);
   }

   // compares only the items' SKU ids
   @Override
   public final boolean areItemsTheSame(Object oldObject, Object newObject) {
      ActivityController oldItem = (ActivityController) oldObject;
      ActivityController newItem = (ActivityController) newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem.sku, newItem.sku);
   }
}
