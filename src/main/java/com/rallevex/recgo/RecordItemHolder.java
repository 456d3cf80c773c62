/*
 * Binds one record item to a list row. It pushes the item into a data-binding object, then sets
 * the visibility of the new tag, play icon, duration and action buttons from the record's isNew
 * flag, its mediaType and the holder's selectionMode. The binding, the checkbox tint and the
 * new-tag background are built lazily on first use and reused across binds. In normal mode play,
 * clip and more get click listeners carrying action codes 0, 1 and 2. In selection mode those
 * buttons are hidden and a checkbox shows the record's selected state.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class RecordItemHolder extends ItemViewHolder {
   /**
    * Read only inside bind, so a change takes effect for a row only when that row is bound again.
    */
   public boolean selectionMode;
   public final TrackSet callback;
   public final LazyValue bindingLazy;
   public final LazyValue checkboxTintLazy;
   public final LazyValue newTagBackgroundLazy;

   public final ActivityBinding2 getBinding() {
      return (ActivityBinding2)this.bindingLazy.getValue();
   }

   public RecordItemHolder(TrackSet callback, View view) {
      super(view);
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callback = callback;
      // Each factory runs on the first getValue call, so the binding, tint and background are each
      // built once per holder.
      BindingFactory bindingFactory = new BindingFactory(10, this);
      this.bindingLazy = new LazyValue(bindingFactory);
      TintFactory tintFactory = new TintFactory(3);
      this.checkboxTintLazy = new LazyValue(tintFactory);
      TagBackgroundFactory tagBackgroundFactory = new TagBackgroundFactory(23, this);
      this.newTagBackgroundLazy = new LazyValue(tagBackgroundFactory);
   }

   @Override
   public final void bind(int position, int payloads, Object item) {
      MenuItem2 record = (MenuItem2)item;
      ItemRecordBinding binding = (ItemRecordBinding)this.getBinding();
      // The item is stored, the dirty bit set under the binding's lock and property 9 notified
      // before setVariable, so the binding treats the new record as a pending change.
      binding.item = record;
      synchronized (binding) {
         binding.dirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(9);
      // requestRebind is protected; setVariable(9, ...) is the binding's public way to request it.
      binding.setVariable(9, record);
      // Applies the pending binding right away, so the views hold this record's bound values
      // before the visibility code below adjusts them.
      this.getBinding().executePendingBindings();
      // Starts as GONE. Only a non-selection bind of mediaType 100 makes the repair button
      // visible.
      int repairVisibility = View.GONE;
      // Every view property the new branch sets is reset in the else branch, so a recycled row
      // never keeps a previous record's tag text or background.
      if (record.isNew) {
         View newTag = this.getBinding().tvNewTag;
         Intrinsics.checkNotNullExpressionValue(newTag, "tvNewTag");
         newTag.setVisibility(View.VISIBLE);
         this.getBinding().tvNewTag.setText(R.string.new_create);
         this.getBinding().tvNewTag.setBackground((GradientDrawable)this.newTagBackgroundLazy.getValue());
      } else {
         View newTag = this.getBinding().tvNewTag;
         Intrinsics.checkNotNullExpressionValue(newTag, "tvNewTag");
         newTag.setVisibility(View.GONE);
         this.getBinding().tvNewTag.setBackground(null);
         this.getBinding().tvNewTag.setText("");
      }

      View playIcon = this.getBinding().btnPlayIcon;
      Intrinsics.checkNotNullExpressionValue(playIcon, "btnPlayIcon");
      int mediaType = record.mediaType;
      int playIconVisibility;
      // The play icon shows only for mediaType 0 or 3; e.g. mediaType 2 hides it, yet the duration
      // below stays visible.
      if (mediaType != 0 && mediaType != 3) {
         playIconVisibility = View.GONE;
      } else {
         playIconVisibility = View.VISIBLE;
      }

      playIcon.setVisibility(playIconVisibility);
      View duration = this.getBinding().tvDuration;
      Intrinsics.checkNotNullExpressionValue(duration, "tvDuration");
      mediaType = record.mediaType;
      int durationVisibility;
      if (mediaType != 0 && mediaType != 3 && mediaType != 2) {
         durationVisibility = View.GONE;
      } else {
         durationVisibility = View.VISIBLE;
      }

      duration.setVisibility(durationVisibility);
      if (!this.selectionMode) {
         View playButton = this.getBinding().btnPlay;
         Intrinsics.checkNotNullExpressionValue(playButton, "btnPlay");
         playButton.setVisibility(View.VISIBLE);
         View clipButton = this.getBinding().btnClip;
         Intrinsics.checkNotNullExpressionValue(clipButton, "btnClip");
         mediaType = record.mediaType;
         int clipVisibility;
         // Clip is offered only for mediaType 0, 3 or 1, so mediaType 2 or 100 rows have no clip
         // button.
         if (mediaType != 0 && mediaType != 3 && mediaType != 1) {
            clipVisibility = View.GONE;
         } else {
            clipVisibility = View.VISIBLE;
         }

         clipButton.setVisibility(clipVisibility);
         View moreButton = this.getBinding().btnMore;
         Intrinsics.checkNotNullExpressionValue(moreButton, "btnMore");
         moreButton.setVisibility(View.VISIBLE);
         View checkbox = this.getBinding().ivCheckbox;
         Intrinsics.checkNotNullExpressionValue(checkbox, "ivCheckbox");
         checkbox.setVisibility(View.GONE);
         View repairButton = this.getBinding().btnRepair;
         Intrinsics.checkNotNullExpressionValue(repairButton, "btnRepair");
         if (record.mediaType == 100) {
            repairVisibility = View.VISIBLE;
         }

         repairButton.setVisibility(repairVisibility);
         ViewUtils.setClickListener(this.getBinding().btnPlay, new RecordActionListener(this, record, 0));
         ViewUtils.setClickListener(this.getBinding().btnClip, new RecordActionListener(this, record, 1));
         ViewUtils.setClickListener(this.getBinding().btnMore, new RecordActionListener(this, record, 2));
      } else {
         View playButton = this.getBinding().btnPlay;
         Intrinsics.checkNotNullExpressionValue(playButton, "btnPlay");
         playButton.setVisibility(View.GONE);
         View clipButton = this.getBinding().btnClip;
         Intrinsics.checkNotNullExpressionValue(clipButton, "btnClip");
         clipButton.setVisibility(View.GONE);
         View moreButton = this.getBinding().btnMore;
         Intrinsics.checkNotNullExpressionValue(moreButton, "btnMore");
         moreButton.setVisibility(View.GONE);
         View checkbox = this.getBinding().ivCheckbox;
         Intrinsics.checkNotNullExpressionValue(checkbox, "ivCheckbox");
         checkbox.setVisibility(View.VISIBLE);
         View repairButton = this.getBinding().btnRepair;
         Intrinsics.checkNotNullExpressionValue(repairButton, "btnRepair");
         repairButton.setVisibility(View.GONE);
         this.getBinding().btnClip.setOnClickListener(null);
         this.getBinding().btnMore.setOnClickListener(null);
         // A selected record gets the selected drawable with its tint removed; otherwise the
         // unselected drawable gets the lazily built tint, so a recycled row does not keep the
         // other state's tint.
         if (record.selected && this.selectionMode) {
            this.getBinding().ivCheckbox.setImageResource(R.drawable.ic_checkbox_sel);
            this.getBinding().ivCheckbox.setImageTintList(null);
         } else {
            this.getBinding().ivCheckbox.setImageResource(R.drawable.ic_checkbox_unsel);
            this.getBinding().ivCheckbox.setImageTintList((ColorStateList)this.checkboxTintLazy.getValue());
         }
      }

   }
}
