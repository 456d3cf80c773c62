/*
 * Handles clicks on an image preview screen; the type code chosen at construction picks the
 * action: close, open the editor, share, or toggle the controls overlay. Each branch casts the
 * clicked view to the type it expects, acts on the activity's intent, path, loadingView or timer,
 * and returns Unit. Activity launches go through startActivitySafely, which passes the intent to
 * an ad-click check before starting it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.ImageEditActivity;
import com.rallevex.recgo.ui.activity.ImagePreviewActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class ImagePreviewClickHandler implements ValueCallback3 {

    /**
     * 0 closes, 1 edits, 2 shares and any other value toggles the overlay; branches 0 to 2 expect
     * a MaterialButton and the last expects an AppCompatImageView.
     */
    public final int type;

    public final ImagePreviewActivity activity;

    public ImagePreviewClickHandler(ImagePreviewActivity imagePreviewActivity, int type) {
        this.type = type;
        this.activity = imagePreviewActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (i) {
            case 0:
                MaterialButton materialButton = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(materialButton, "it");
                // Only a screen opened with fromPage "Share" relaunches MainActivity, with the
                // NEW_TASK flag and the setTabsCheck action, before finishing; other screens just
                // finish.
                if (Intrinsics.areEqual(imagePreviewActivity.getIntent().getStringExtra("fromPage"), "Share")) {
                    Intent intent = new Intent(imagePreviewActivity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("setTabsCheck");
                    startActivitySafely(imagePreviewActivity, intent);
                }
                imagePreviewActivity.finish();
                return unit;
            case 1:
                MaterialButton materialButton2 = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(materialButton2, "it");
                Intent intent = new Intent(imagePreviewActivity, ImageEditActivity.class);
                // The editor receives the current file path under the "path" extra.
                intent.putExtra("path", imagePreviewActivity.path);
                startActivitySafely(imagePreviewActivity, intent);
                return unit;
            case 2:
                MaterialButton materialButton3 = (MaterialButton) obj;
                Intrinsics.checkNotNullParameter(materialButton3, "it");
                // Sharing is delegated to CommentPrefs.Companion with the activity and its current
                // path.
                CommentPrefs.Companion.shareImage(imagePreviewActivity, imagePreviewActivity.path);
                return unit;
            default:
                AppCompatImageView appCompatImageView = (AppCompatImageView) obj;
                Intrinsics.checkNotNullParameter(appCompatImageView, "it");
                LazyValue controlsView = imagePreviewActivity.loadingView;
                ((View) controlsView.getValue()).setVisibility(((View) controlsView.getValue()).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (((View) controlsView.getValue()).getVisibility() == View.VISIBLE) {
                    // A newly shown overlay gets a fresh timer run (cancel, then start); hiding it
                    // only cancels, so no timer keeps running while the overlay is hidden.
                    imagePreviewActivity.getTimer().cancel();
                    imagePreviewActivity.getTimer().start();
                } else {
                    imagePreviewActivity.getTimer().cancel();
                }
                return unit;
        }
    }

    /**
     * Logs the call, returns early on a null intent, and runs the ad-click check before starting
     * the activity from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
