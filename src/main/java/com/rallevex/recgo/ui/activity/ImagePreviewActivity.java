/*
 * Full-screen preview of one image file. The path comes from the intent and Glide draws it into
 * the image view. The delete, share and save buttons and the image tap are wired to
 * ImagePreviewClickHandler with codes 0 to 3. Views and the timer sit in LazyValue fields that
 * build their value on first getValue. The CompressViewModel is obtained lazily as well and asked
 * to load the item whose id came in the intent. onNewIntent reuses the activity to show a new
 * path, and onDestroy cancels the timer.
 */
package com.rallevex.recgo.ui.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ActivityViewModelFactory;
import com.rallevex.recgo.BaseComponentActivity;
import com.rallevex.recgo.CompressViewModel;
import com.rallevex.recgo.DelayedRunnable;
import com.rallevex.recgo.ImagePreviewClickHandler;
import com.rallevex.recgo.ImagePreviewLambda;
import com.rallevex.recgo.ImagePreviewViewProvider;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.R;
import kotlin.jvm.internal.Reflection;
import com.rallevex.recgo.ViewUtils;
import com.rallevex.recgo.PreviewHideTimer;

public final class ImagePreviewActivity extends BaseComponentActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Starts empty. onCreate closes the activity when the intent leaves it empty, and onNewIntent
     * overwrites it.
     */
    public String path = "";
    /**
     * ViewModelLazy creates or fetches the view model on the first getValue and returns that same
     * instance afterwards. It uses the two lambdas as the store and extras producers and the
     * factory given here.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CompressViewModel.class), new ImagePreviewLambda(this, 0), new ActivityViewModelFactory(this), new ImagePreviewLambda(this, 1));
    public final LazyValue timerLazy;
    public final LazyValue backButtonContainer;
    public final LazyValue deleteButton;
    public final LazyValue loadingView;
    public final LazyValue nameView;
    public final LazyValue imageView;
    public final LazyValue saveButton;
    public final LazyValue shareButton;

    public ImagePreviewActivity() {
        // Each provider is told by its integer which value to build; nothing is built until the
        // matching LazyValue is first read.
        ImagePreviewViewProvider vp = new ImagePreviewViewProvider(this, 2);
        this.timerLazy = new LazyValue(vp);

        ImagePreviewViewProvider vp2 = new ImagePreviewViewProvider(this, 3);
        this.backButtonContainer = new LazyValue(vp2);

        ImagePreviewViewProvider vp3 = new ImagePreviewViewProvider(this, 4);
        this.imageView = new LazyValue(vp3);

        ImagePreviewViewProvider vp4 = new ImagePreviewViewProvider(this, 5);
        this.deleteButton = new LazyValue(vp4);

        ImagePreviewViewProvider vp5 = new ImagePreviewViewProvider(this, 6);
        this.shareButton = new LazyValue(vp5);

        ImagePreviewViewProvider vp6 = new ImagePreviewViewProvider(this, 7);
        this.saveButton = new LazyValue(vp6);

        ImagePreviewViewProvider vp7 = new ImagePreviewViewProvider(this, 0);
        this.nameView = new LazyValue(vp7);

        ImagePreviewViewProvider vp8 = new ImagePreviewViewProvider(this, 1);
        this.loadingView = new LazyValue(vp8);
    }

    public final PreviewHideTimer getTimer() {
        return (PreviewHideTimer) this.timerLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        applySystemBarAppearance(this, false, false);
        applyWindowInsets((View) this.backButtonContainer.getValue(), new DelayedRunnable(6, this));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id becomes -1, and loadById is still called with it. This runs before the
            // path check, so it happens even when the activity then finishes.
            int itemId = intent.getIntExtra("id", -1);
            ((CompressViewModel) this.viewModel.getValue()).loadById(itemId);
        }
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            path = "";
        }
        this.path = path;
        // Returning right after finish stops the rest of onCreate from running without a path,
        // including the view lookups, the timer and the Glide load.
        if (path.length() == 0) {
            finish();
            return;
        }
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            ((TextView) this.nameView.getValue()).setText(name);
        }
        ViewUtils.setClickListener((MaterialButton) this.deleteButton.getValue(), new ImagePreviewClickHandler(this, 0));
        ViewUtils.setClickListener((MaterialButton) this.shareButton.getValue(), new ImagePreviewClickHandler(this, 1));
        ViewUtils.setClickListener((MaterialButton) this.saveButton.getValue(), new ImagePreviewClickHandler(this, 2));
        // The image uses setDebouncedClickListener with 100 ms, while the three buttons get the
        // plain setClickListener.
        ViewUtils.setDebouncedClickListener((AppCompatImageView) this.imageView.getValue(), 100L, new ImagePreviewClickHandler(this, 3));
        ((View) this.loadingView.getValue()).setVisibility(View.VISIBLE);
        // Cancelling first and then starting makes sure any earlier run is stopped before the new
        // one begins.
        getTimer().cancel();
        getTimer().start();
        Glide.with((AppCompatImageView) this.imageView.getValue()).load(this.path).into((AppCompatImageView) this.imageView.getValue());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled after super.onDestroy so that it stops along with the activity.
        getTimer().cancel();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Unlike onCreate, an empty path here does not close the activity; the empty string goes
        // to Glide as is. The name text and the view model item keep their old values.
        String stringExtra = intent.getStringExtra("path");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.path = stringExtra;
        Glide.with((AppCompatImageView) this.imageView.getValue()).load(this.path).into((AppCompatImageView) this.imageView.getValue());
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
