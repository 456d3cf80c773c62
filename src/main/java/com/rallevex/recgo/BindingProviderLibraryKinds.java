/*
 * Maps a type number and a row holder to the data binding of the holder's item view. Each branch
 * casts the source to its holder class and binds the itemView; if no binding comes back, it throws
 * IllegalArgumentException with the same message, so a caller never gets null.
 */
package com.rallevex.recgo;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Left out of the build: BindingProvider types 10 and above 11, moved here verbatim. No adapter
 * creates a FooterViewHolder (a class no file defines) or a TimeLabelViewHolder. Stays out of the
 * build (P5 list).
 */
final class BindingProviderLibraryKinds {
   static Object invoke(int type, Object source) {
      // Only type 10 has its own branch; 11 and every number below 10 also fall to the default
      // branch.
      switch (type) {
      case 10:
         ViewDataBinding binding10 = DataBindingUtil.bind(((FooterViewHolder)source).itemView);
         // A null binding becomes an exception, so callers need no null check.
         if (binding10 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding10;
         }
      // Any type above 11 treats the source as a TimeLabelViewHolder; a different source class
      // fails with ClassCastException.
      default:
         ViewDataBinding binding12 = DataBindingUtil.bind(((TimeLabelViewHolder)source).itemView);
         if (binding12 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding12;
         }
      }
   }
}
