/*
 * Binds a row view model into a shaped image, a title and a count label. Setters record in
 * dirtyFlags which part changed and then request a rebind. executeBindings later takes and clears
 * those flags under the same lock, then pushes the model's values into the views through Glide and
 * TextViewBindingAdapter.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageItemBinding extends ImageItemBinding {
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind. The field is guarded by this object's
     * monitor.
     */
    public long dirtyFlags;

    public ShapedImageItemBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(dataBindingComponent, view, shapeableImageView, appCompatTextView, appCompatTextView2);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared in one step, so a setter that runs during this pass
            // sets fresh bits and schedules another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BindingViewModel bindingViewModel = this.viewModel;
        String uri = null;
        String title = null;
        String countText = null;
        // Bit mask 3 covers the view model change bit and the full-rebind bit set in invalidateAll.
        if ((j & 3) != 0) {
            int i;
            if (bindingViewModel != null) {
                title = bindingViewModel.title;
                uri = bindingViewModel.imageUri;
                i = bindingViewModel.count;
            } else {
                // With no model, the count shows as "0" while the title and the uri stay null.
                i = 0;
            }
            countText = Integer.toString(i);
        }
        if ((j & 3) != 0) {
            ShapeableImageView imageView = this.imageView;
            Intrinsics.checkNotNullParameter(imageView, "view");
            // This check throws when uri is null, which includes the case where no model is set.
            Intrinsics.checkNotNullParameter(uri, "uri");
            Glide.with(imageView).load(uri).into(imageView);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, countText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which also drops a pending bit 1; bit 2 alone still passes
            // the mask 3 check.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /** The generated setter of the viewModel variable (BR id 1). */
    public final void setViewModel(BindingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    /** Variable 1 is the row's view model (dirty bit 1). */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        this.viewModel = (BindingViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
