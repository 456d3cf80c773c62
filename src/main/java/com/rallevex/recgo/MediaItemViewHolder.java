/*
 * Binds one media item into a grid cell. For a thumbnail it loads the item's uri with Glide and,
 * for videos, shows a duration strip. It also shows a numbered badge whose value is the count from
 * countProvider minus the value from selectedCountProvider. A selected item that isn't visible is
 * drawn in gray scale with gray badge text. When bind's first argument is 0 and the item is a
 * camera entry, the cell instead shows a take-picture icon and no badge. The view binding is
 * created on the first getBinding call and reused after that.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public final class MediaItemViewHolder extends ItemViewHolder {

    public final ValueCallback3 countProvider;
    public final Provider3 selectedCountProvider;
    /**
     * Filled on first access through getBinding, then reused for every later bind.
     */
    public final LazyValue binding;
    public final GradientDrawable selectedBackground;
    public final GradientDrawable unselectedBackground;
    public final GradientDrawable videoOverlayBackground;

    public MediaItemViewHolder(ClickHandler2 countProvider, ValueProvider3 selectedCountProvider, View view) {
        super(view);
        this.countProvider = countProvider;
        this.selectedCountProvider = selectedCountProvider;
        this.binding = new LazyValue(new BindingProvider(4, this));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(this.itemView.getContext().getColorStateList(R.color.sys_album_main_color));
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float topLeft = context.getResources().getDisplayMetrics().density * 8 + 0.5f;
        View itemView2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        Context context2 = itemView2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        float topRight = context2.getResources().getDisplayMetrics().density * 8 + 0.5f;
        View itemView3 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
        Context context3 = itemView3.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        float bottomLeft = context3.getResources().getDisplayMetrics().density * 8 + 0.5f;
        View itemView4 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
        Context context4 = itemView4.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        gradientDrawable.setCornerRadii(new float[]{topLeft, topRight, 0.0f, 0.0f, bottomLeft, context4.getResources().getDisplayMetrics().density * 8 + 0.5f, 0.0f, 0.0f});

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(this.itemView.getContext().getColorStateList(R.color.sys_album_main_color));
        View itemView5 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
        Context context5 = itemView5.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        gradientDrawable2.setCornerRadius(context5.getResources().getDisplayMetrics().density * 11 + 0.5f);

        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(ColorStateList.valueOf(Color.parseColor("#80FF669C")));
        // Badge backing for a selected item that is visible; paired with white badge text.
        this.selectedBackground = gradientDrawable3;

        GradientDrawable gradientDrawable4 = new GradientDrawable();
        gradientDrawable4.setColor(ColorStateList.valueOf(Color.parseColor("#221A1414")));
        // Badge backing for a selected item that isn't visible; paired with gray badge text.
        this.unselectedBackground = gradientDrawable4;

        // Three evenly spaced stops with BOTTOM_TOP put the translucent black at the bottom edge,
        // behind the duration text. It fades to fully transparent by the middle.
        GradientDrawable gradientDrawable5 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor("#80000000"), 0, 0});
        gradientDrawable5.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.videoOverlayBackground = gradientDrawable5;
    }

    @Override
    public final void bind(int i, int i2, Object obj) {
        MediaItem mediaItem;
        int badgeVisibility;
        // obj must be an ItemWrapper whose item is a MediaItem; anything else throws
        // ClassCastException.
        ItemWrapper wrapper = (ItemWrapper) obj;
        mediaItem = (MediaItem) wrapper.item;
        // Flushes pending binding work before the views are changed by hand below.
        getBinding().executePendingBindings();
        // The subtitle background and visibility are reset for every item because cells are
        // reused.
        getBinding().subtitleView.setBackground(null);
        // Only videos show the title strip; every other type hides it.
        if (mediaItem.mediaType == MediaType2.VIDEO) {
            getBinding().titleView.setVisibility(View.VISIBLE);
            getBinding().titleView.setBackground(this.videoOverlayBackground);
            TextView textView = getBinding().titleView;
            String durationText = "0:00";
            try {
                durationText = MediaItem.formatDuration(mediaItem.durationMs);
            } catch (NumberFormatException e) {
                // keeps the "0:00" fallback
            }
            textView.setText(durationText);
        } else {
            getBinding().titleView.setVisibility(View.GONE);
        }
        getBinding().subtitleView.setVisibility(View.GONE);
        ColorMatrix saturationMatrix = new ColorMatrix();
        // The camera tile appears only when both conditions hold: the first argument is 0 and the
        // type is CAMERA. A CAMERA item with any other first argument still loads its uri like a
        // photo.
        if (i != 0 || mediaItem.mediaType != MediaType2.CAMERA) {
            com.bumptech.glide.Glide.with(getBinding().imageView).load(mediaItem.uri).into(getBinding().imageView);
            ValueCallback3 countProvider = this.countProvider;
            Intrinsics.checkNotNull(countProvider);
            // A positive count sets isSelected. Nothing here clears it, so a later count of 0
            // leaves the item still selected.
            int count = ((Number) countProvider.invoke(wrapper.item)).intValue();
            if (count > 0) {
                mediaItem.isSelected = true;
            }
            Provider3 selectedCountProvider = this.selectedCountProvider;
            Intrinsics.checkNotNull(selectedCountProvider);
            // The badge shows the count minus the provider's value and is hidden when
            // the result is below 1. For example, 5 - 3 = 2 shows "2".
            int displayCount = count - ((Number) selectedCountProvider.invoke()).intValue();
            // Visibility depends only on displayCount, not on isSelected.
            if (displayCount >= 1) {
                badgeVisibility = View.VISIBLE;
            } else {
                badgeVisibility = View.GONE;
            }
            View view = getBinding().button;
            Intrinsics.checkNotNullExpressionValue(view, "btnStatus");
            view.setVisibility(badgeVisibility);
            if (mediaItem.isSelected) {
                // Larger numbers get smaller text: 1000 and up use 17, 100 to 999 use 20, and
                // lower values use 22. For example, 150 shows at size 20.
                if (displayCount > 999) {
                    getBinding().button.setTextSize(17.0f);
                } else if (displayCount > 99) {
                    getBinding().button.setTextSize(20.0f);
                } else {
                    getBinding().button.setTextSize(22.0f);
                }
                getBinding().button.setText(String.valueOf(displayCount));
                // A visible selected item keeps full color; otherwise saturation 0 turns the
                // thumbnail gray.
                if (mediaItem.isVisible) {
                    getBinding().dividerView.setBackground(this.selectedBackground);
                    getBinding().button.setTextColor(Color.parseColor("#FFFFFF"));
                    saturationMatrix.setSaturation(1.0f);
                } else {
                    getBinding().dividerView.setBackground(this.unselectedBackground);
                    getBinding().button.setTextColor(Color.parseColor("#BBBBBB"));
                    saturationMatrix.setSaturation(0.0f);
                }
            } else {
                // Unselected items lose the badge backing and text and keep full color.
                getBinding().dividerView.setBackground(null);
                getBinding().button.setText("");
                saturationMatrix.setSaturation(1.0f);
            }
            // Applied on every thumbnail bind so that a gray filter from a reused cell doesn't
            // carry over; saturation 1 leaves colors unchanged.
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(saturationMatrix);
            getBinding().imageView.setColorFilter(colorMatrixColorFilter);
            return;
        }
        getBinding().dividerView.setBackground(null);
        getBinding().button.setVisibility(View.GONE);
        // The icon is loaded into the same image view in place of a uri.
        com.bumptech.glide.Glide.with(getBinding().imageView).load(R.drawable.sys_album_ic_take_picture).into(getBinding().imageView);
        saturationMatrix.setSaturation(1.0f);
    }

    /**
     * Resolves the lazy binding and casts it to ItemViewBinding on each call.
     */
    public final ItemViewBinding getBinding() {
        return (ItemViewBinding) this.binding.getValue();
    }
}
