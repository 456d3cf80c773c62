package com.rallevex.recgo;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Immutable single int wrapper; as a Glide RequestListener (the sticker tab covers' listener,
 * value 1) it lets Glide go on with both outcomes, as without a listener.
 */
public final class IntValueHolder implements RequestListener<Drawable> {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
