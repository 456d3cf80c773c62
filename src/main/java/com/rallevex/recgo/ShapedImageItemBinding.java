package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds title, image Uri and count of a view model to an image item.
 */
public final class ShapedImageItemBinding extends ImageItemBinding {
    public long dirtyFlags;

    public ShapedImageItemBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(dataBindingComponent, view, shapeableImageView, appCompatTextView, appCompatTextView2);
    }

    @Override
    public final void Ä() {
        long j;
        // Flags are read and cleared atomically so a concurrent invalidation is not lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BindingViewModel bindingViewModel = this.viewModel;
        String uri = null;
        String title = null;
        String countText = null;
        // Bit mask 3 covers the view model change bit and the full-rebind bit set in É.
        if ((j & 3) != 0) {
            int i;
            if (bindingViewModel != null) {
                title = bindingViewModel.title;
                uri = bindingViewModel.imageUri;
                i = bindingViewModel.count;
            } else {
                // A null view model shows a count of "0".
                i = 0;
            }
            countText = Integer.toString(i);
        }
        if ((j & 3) != 0) {
            ShapeableImageView imageView = this.imageView;
            Intrinsics.checkNotNullParameter(imageView, "view");
            // A null Uri fails this check, so a null view model cannot rebind cleanly.
            Intrinsics.checkNotNullParameter(uri, "uri");
            Glide.with(imageView).load(uri).into(imageView);
            TextViewBindingAdapter.À(this.titleView, title);
            TextViewBindingAdapter.À(this.subtitleView, countText);
        }
    }

    @Override
    public final boolean È() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void É() {
        synchronized (this) {
            // Sets only bit 2 to request a complete rebind on the next pass.
            this.dirtyFlags = 2L;
        }
        Î();
    }

    @Override
    public final boolean Ì(int i, int i2, Object obj) {
        return false;
    }
}
