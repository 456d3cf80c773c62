/*
 * Outline provider for a ShapeableImageView. It returns without setting an outline while the
 * view's Ñ is null. Otherwise it creates Ð once from Ñ, caches it on the view, sizes it to the
 * view's Ê rounded to whole pixels, and lets it fill the outline.
 */
package com.rallevex.recgo;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView imageView;
    public final Rect bounds = new Rect();
    public ShapeOutlineProvider(ShapeableImageView ima)  {
        super();
        imageView = ima;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView im = imageView;
        if (im.Ñ == null) return;
        if (im.Ð == null) im.Ð = new cH(im.Ñ);
        RectF destination = im.Ê;
        // Rounds into the reused bounds field instead of allocating a Rect on each call.
        destination.round(bounds);
        im.Ð.setBounds(bounds);
        im.Ð.getOutline(outline);

    }

}
