package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Arrays;

/**
 * Binds one media grid cell: a duration label, a tag on the first cell and, unless hideStatus is
 * set, a selection button that shows a number for selected items. The constructor builds four
 * drawables once per holder from the item view's screen density, and bindItem reuses them on every
 * bind. Because holders are recycled, bindItem first resets each view it may change and then
 * applies the current item.
 */
public final class MediaViewHolder extends ItemViewHolder {
   public final boolean hideStatus;
   /**
    * Maps a selected item to the number shown on its badge. It is called only when hideStatus is
    * false and the item is selected, and it must be non-null then.
    */
   public final ValueCallback3 indexProvider;
   public final LazyValue bindingLazy;
   public final GradientDrawable topCornerBackground;
   public final GradientDrawable badgeBackground;
   public final GradientDrawable dimBackground;
   public final GradientDrawable gradientBackground;

   public MediaViewHolder(boolean hideStatus, ThumbnailProvider indexProvider, View view) {
      super(view);
      this.hideStatus = hideStatus;
      this.indexProvider = indexProvider;
      BindingProvider bindingProvider = new BindingProvider(3, this);
      this.bindingLazy = new LazyValue(bindingProvider);
      GradientDrawable topCorner = new GradientDrawable();
      topCorner.setColor(ColorStateList.valueOf(Color.parseColor("#FF4140")));
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Context context = itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      float density = context.getResources().getDisplayMetrics().density;
      float cornerDp = 8;
      // Converts 8 dp to pixels plus 0.5F. At density 2.0 this gives 16.5.
      float topLeftX = density * cornerDp + 0.5F;
      View itemView1 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView1, "itemView");
      Context context1 = itemView1.getContext();
      Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
      float topLeftY = context1.getResources().getDisplayMetrics().density * cornerDp + 0.5F;
      View itemView2 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
      Context context2 = itemView2.getContext();
      Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
      float bottomRightX = context2.getResources().getDisplayMetrics().density * cornerDp + 0.5F;
      View itemView3 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
      Context context3 = itemView3.getContext();
      Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
      // Only the top-left and bottom-right corners are rounded.
      topCorner.setCornerRadii(new float[]{topLeftX, topLeftY, 0.0F, 0.0F, bottomRightX,
              context3.getResources().getDisplayMetrics().density * cornerDp + 0.5F, 0.0F, 0.0F});
      // Radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so
      // the nonzero pairs in the array above are the first and third.
      this.topCornerBackground = topCorner;
      GradientDrawable badge = new GradientDrawable();
      badge.setColor(ColorStateList.valueOf(Color.parseColor("#FF4140")));
      View itemView4 = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
      Context context4 = itemView4.getContext();
      Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
      // An 11 dp radius, 22.5 pixels at density 2.0, rounds the badge ends.
      badge.setCornerRadius(context4.getResources().getDisplayMetrics().density * 11 + 0.5F);
      this.badgeBackground = badge;
      GradientDrawable dim = new GradientDrawable();
      dim.setColor(ColorStateList.valueOf(Color.parseColor("#b3000000")));
      this.dimBackground = dim;
      // Runs from bottom to top: the first color sits at the bottom and fades to fully transparent
      // (0) across the other two stops, so only the lower part of the cell is shaded.
      GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor("#80000000"), 0, 0});
      gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
      this.gradientBackground = gradient;
   }

   @Override
   public final void bind(int position, int status, Object item) {
      // The status argument is ignored, and item must be a MediaItem2 or the cast throws
      // ClassCastException.
      this.bindItem((MediaItem2)item, position);
   }

   public final void bindItem(MediaItem2 item, int position) {
      CardItemBinding binding = this.getBinding();
      binding.setItem(item);
      // Applies the new item now, before the manual view changes below.
      binding.executePendingBindings();
      // Clears any subtitle left from the holder's previous position.
      this.getBinding().subtitleView.setBackground(null);
      this.getBinding().subtitleView.setVisibility(View.GONE);
      // Media type 4 gets no duration label.
      if (item.mediaType == 4) {
         this.getBinding().titleView.setVisibility(View.GONE);
      } else {
         this.getBinding().titleView.setVisibility(View.VISIBLE);
         // Duration is read as microseconds: minutes are duration / 60,000,000 and seconds are
         // duration / 1,000,000 mod 60. Example: 125,000,000 gives 02:05. Minutes do not wrap, so
         // 61 minutes shows 61:00.
         this.getBinding().titleView.setText(String.format("%02d:%02d",
                 Arrays.copyOf(new Object[]{Long.valueOf(item.duration / 60000000L), Long.valueOf(item.duration / 1000000L % 60L)}, 2)));
      }

      if (position == 0) {
         this.getBinding().subtitleView.setText(R.string.new_create);
         this.getBinding().subtitleView.setBackground(this.topCornerBackground);
         this.getBinding().subtitleView.setVisibility(View.VISIBLE);
      }

      this.getBinding().divider.setBackground(this.gradientBackground);
      // With hideStatus set, the button is hidden and the selection styling below is skipped, so
      // indexProvider is never called.
      if (this.hideStatus) {
         View statusButton = this.getBinding().button;
         Intrinsics.checkNotNullExpressionValue(statusButton, "btnStatus");
         statusButton.setVisibility(View.GONE);
         return;
      }

      // Resets the button to the unselected look first, so a recycled holder does not keep a
      // previous item's badge.
      this.getBinding().button.setTextSize(14.0F);
      this.getBinding().button.setText("");
      this.getBinding().button.setBackground(null);
      this.getBinding().button.setBackgroundTintList(null);
      this.getBinding().button.setIcon(AppCompatResources.getDrawable(this.itemView.getContext(), R.drawable.ic_media_unsel));
      if (item.selected) {
         this.getBinding().divider.setBackground(this.dimBackground);
         this.getBinding().button.setIcon(null);
         this.getBinding().button.setBackground(this.badgeBackground);
         this.getBinding().button.setBackgroundTintList(null);
         ValueCallback3 provider = this.indexProvider;
         Intrinsics.checkNotNull(provider);
         // Throws NullPointerException if no provider was given, and the result must be a Number.
         int index = ((Number)provider.invoke(item)).intValue();
         // Numbers of two or more digits use smaller text, e.g. 10 at 12 sp instead of 14.
         if (index > 9) {
            this.getBinding().button.setTextSize(12.0F);
         }

         this.getBinding().button.setText(String.valueOf(index));
      }
   }

   public final CardItemBinding getBinding() {
      // Reads the binding through bindingLazy. bindItem calls this for each access instead of
      // keeping a local.
      return (CardItemBinding)this.bindingLazy.getValue();
   }
}
