/*
 * Returns a result picked by index for one screenshot share activity. Index 0 builds a
 * ScreenshotPresenter, and 1 finishes the activity and returns Unit. Indices 2 to 5 look up the
 * content, preview, close and edit views, and any other index looks up the share button. A view
 * lookup that finds nothing throws instead of returning null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

public final class ScreenshotViewProvider implements Provider3 {
    public final int index;
    public final ScreenshotShareActivity activity;

    public ScreenshotViewProvider(ScreenshotShareActivity screenshotShareActivity, int i) {
        this.index = i;
        this.activity = screenshotShareActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ScreenshotShareActivity screenshotShareActivity = this.activity;
        switch (i) {
            case 0:
                int initialValue = ScreenshotShareActivity.INITIAL_VALUE;
                return new ScreenshotPresenter(screenshotShareActivity);
            case 1:
                ScreenshotShareActivity.finishActivity(screenshotShareActivity);
                return kotlin.Unit.INSTANCE;
            case 2:
                View contentView = screenshotShareActivity.findViewById(R.id.content);
                Intrinsics.checkNotNull(contentView);
                return contentView;
            case 3:
                View previewView = screenshotShareActivity.findViewById(R.id.iv_preview);
                Intrinsics.checkNotNull(previewView);
                // The cast fails with ClassCastException if iv_preview is not an
                // AppCompatImageView.
                return (AppCompatImageView) previewView;
            case 4:
                View closeButton = screenshotShareActivity.findViewById(R.id.btn_close);
                Intrinsics.checkNotNull(closeButton);
                return closeButton;
            case 5:
                View editButton = screenshotShareActivity.findViewById(R.id.btn_edit);
                Intrinsics.checkNotNull(editButton);
                return editButton;
            default:
                // Any index outside 0 to 5, negatives included, returns the share button.
                View shareButton = screenshotShareActivity.findViewById(R.id.btn_share);
                Intrinsics.checkNotNull(shareButton);
                return shareButton;
        }
    }
}
