/*
 * Builds a GradientDrawable background for a RecordViewHolder's item view, choosing between two
 * styles by the variant fixed at construction. Variant 0 gives a semi-transparent fill with all
 * four corners rounded. Any other value gives an opaque fill rounded only on two opposite corners.
 * Both styles scale the same 10-unit radius by the display density of the item view's context.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class BackgroundDrawableProvider implements Provider3 {

    public final RecordViewHolder holder;
    public final int variant;

    public BackgroundDrawableProvider(RecordViewHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        RecordViewHolder holder = this.holder;
        switch (variant) {
            case 0: {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ColorStateList.valueOf(Color.parseColor("#B3000000")));
                View v = holder.itemView;
                // Throws NullPointerException if itemView is null, before any context or resources
                // are read.
                Intrinsics.checkNotNullExpressionValue(v, "itemView");
                Context ctx = v.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                float density = ctx.getResources().getDisplayMetrics().density;
                // The radius is 10 dp in pixels plus 0.5; for example, density 3.0 gives 30.5 px.
                // The value is passed as a float and is not rounded.
                drawable.setCornerRadius(density * 10 + 0.5f);
                return drawable;
            }
            default: {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ColorStateList.valueOf(Color.parseColor("#FF4140")));

                View view = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

                float f = 10;
                // This is the same radius as in variant 0. Here it is applied to the corners as
                // x/y pairs instead of as one uniform radius.
                float radius = context.getResources().getDisplayMetrics().density * f + 0.5f;
                // Rounded top-left and bottom-right corners only
                drawable.setCornerRadii(new float[]{radius, radius, 0.0f, 0.0f, radius, radius, 0.0f, 0.0f});

                return drawable;
            }
        }
    }
}
