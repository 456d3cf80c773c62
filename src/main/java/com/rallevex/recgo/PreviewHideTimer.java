/*
 * Sets the activity's loading view to GONE when the countdown ends; ticks do nothing.
 */
package com.rallevex.recgo;

import android.os.CountDownTimer;
import android.view.View;

import com.rallevex.recgo.ui.activity.ImagePreviewActivity;

/**
 * Hides the activity's loading view after three seconds.
 */
public final class PreviewHideTimer extends CountDownTimer {
	public final ImagePreviewActivity activity;

	public PreviewHideTimer(ImagePreviewActivity activity) {
		// 3000 ms in total with 1000 ms ticks; counting only starts once a caller invokes start().
		super(3000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// nothing
	}

	@Override
	public void onFinish() {
		((View) activity.loadingView.getValue()).setVisibility(View.GONE);
	}
}
