/*
 * Lazy supplier of views and helpers for ImagePreviewActivity, where the index fixed at
 * construction picks what invoke returns. Indices 0 to 6 give the title text view, the control
 * layer, a new PreviewHideTimer, the toolbar, the preview image view, the close button and the
 * edit button. Any other index gives the share button.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.ui.activity.ImagePreviewActivity;

public final class ImagePreviewViewProvider implements Provider3 {
    public final int index;
    public final ImagePreviewActivity activity;

    public ImagePreviewViewProvider(ImagePreviewActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here: each call repeats findViewById, and index 2 builds a new timer
        // every time.
        int i = this.index;
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (i) {
            case 0: {
                View view = imagePreviewActivity.findViewById(R.id.tv_title);
                // checkNotNull throws if the layout lacks the view, so invoke must not run before
                // the activity's content view is set.
                Intrinsics.checkNotNull(view);
                return (TextView) view;
            }
            case 1: {
                View view = imagePreviewActivity.findViewById(R.id.control_layer);
                Intrinsics.checkNotNull(view);
                return view;
            }
            case 2: {
                return new PreviewHideTimer(imagePreviewActivity);
            }
            case 3: {
                View view = imagePreviewActivity.findViewById(R.id.toolbar);
                Intrinsics.checkNotNull(view);
                return view;
            }
            case 4: {
                View view = imagePreviewActivity.findViewById(R.id.iv_preview);
                Intrinsics.checkNotNull(view);
                return (AppCompatImageView) view;
            }
            case 5: {
                View view = imagePreviewActivity.findViewById(R.id.btn_close);
                Intrinsics.checkNotNull(view);
                return (MaterialButton) view;
            }
            case 6: {
                View view = imagePreviewActivity.findViewById(R.id.btn_edit);
                Intrinsics.checkNotNull(view);
                return (MaterialButton) view;
            }
            // Every index outside 0 to 6, negative ones included, returns the share button.
            default: {
                View view = imagePreviewActivity.findViewById(R.id.btn_share);
                Intrinsics.checkNotNull(view);
                return (MaterialButton) view;
            }
        }
    }
}
