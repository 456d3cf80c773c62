/*
 * Produces a data binding on demand, choosing how by an integer type fixed at construction. Types
 * 0 and 2 inflate a layout as an activity's content view and return its binding, while the other
 * handled types bind the already inflated itemView of a view holder. The source must be of the
 * class that the chosen case casts to, or invoke throws ClassCastException. Each call to invoke
 * does the work again, since nothing is cached here.
 */
package com.rallevex.recgo;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallevex.recgo.edit.ui.media.MediaActivity;

public final class BindingProvider implements Provider3 {
   /**
    * Selects the branch in invoke: 0 to 9 and 11 are handled, and any other value throws.
    */
   public final int type;
   /**
    * The activity or view holder to bind; its runtime class must match the cast of the case that
    * type picks.
    */
   public final Object source;

   public BindingProvider(int type, Object source) {
      this.type = type;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch(this.type) {
      case 0:
         // Inflates activity_sys_album into the activity and returns the binding for that layout.
         return DataBindingUtil.setContentView(((BaseCaptureActivity)this.source), R.layout.activity_sys_album);
      case 1:
         // bind can return null, so the check turns that case into an exception instead of a null
         // result; the same check follows every bind below.
         ViewDataBinding binding1 = DataBindingUtil.bind(((OptionViewHolder)this.source).itemView);
         if (binding1 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding1;
         }
      case 2:
         return DataBindingUtil.setContentView(((MediaActivity)this.source), R.layout.activity_media);
      case 3:
         ViewDataBinding binding3 = DataBindingUtil.bind(((MediaViewHolder)this.source).itemView);
         if (binding3 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding3;
         }
      case 4:
         ViewDataBinding binding4 = DataBindingUtil.bind(((MediaItemViewHolder)this.source).itemView);
         if (binding4 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding4;
         }
      case 5:
         ViewDataBinding binding5 = DataBindingUtil.bind(((PageHolder)this.source).itemView);
         if (binding5 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding5;
         }
      case 6:
         ViewDataBinding binding6 = DataBindingUtil.bind(((PageHolder)this.source).itemView);
         if (binding6 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding6;
         }
      case 7:
         ViewDataBinding binding7 = DataBindingUtil.bind(((RecordViewHolder)this.source).itemView);
         if (binding7 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding7;
         }
      case 8:
         ViewDataBinding binding8 = DataBindingUtil.bind(((PageHolder)this.source).itemView);
         if (binding8 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding8;
         }
      case 9:
         ViewDataBinding binding9 = DataBindingUtil.bind(((PageHolder)this.source).itemView);
         if (binding9 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding9;
         }
      case 11:
         ViewDataBinding binding11 = DataBindingUtil.bind(((OptionViewHolder)this.source).itemView);
         if (binding11 == null) {
            throw new IllegalArgumentException("cannot find the matched layout.");
         } else {
            return binding11;
         }
      // Type 10 (FooterViewHolder) and the types above 11 (TimeLabelViewHolder): holders that no
      // adapter creates; kept in BindingProviderLibraryKinds.java, left out of the build.
      default:
         // The message carries the type number, so a bad constructor argument can be traced.
         throw new IllegalArgumentException("BindingProvider type " + type);
      }
   }
}
