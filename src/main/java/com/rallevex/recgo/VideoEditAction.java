/*
 * Bundles several VideoEditActivity actions in one Provider3 type, with the caseIndex fixed at
 * construction choosing what invoke() does. Case 0 opens MainActivity with index 1 and a
 * saved-project toast as extras and closes the editor, case 1 increments a counter on the
 * activity, case 2 builds a MediaLoader bound to the activity's lifecycle scope, and any other
 * index reports an ad-click analytics event. Launching goes through a helper that passes the
 * intent to BrandSafetyUtils' ad-click detection before starting it.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class VideoEditAction implements Provider3 {
    public final int caseIndex;
    public final VideoEditActivity activity;

    public VideoEditAction(VideoEditActivity videoEditActivity, int i) {
        this.caseIndex = i;
        this.activity = videoEditActivity;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                VideoEditActivity videoEditActivity = this.activity;
                EditState editState = VideoEditActivity.editSource;
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("setTabsCheck");
                intent.putExtra("index", 1);
                intent.putExtra("toast", R.string.project_saved);
                intent.setClass(videoEditActivity, MainActivity.class);
                startActivityWithBrandSafety(videoEditActivity, intent);
                // The editor finishes right after launching, so going back does not return to it.
                videoEditActivity.finish();
                return kotlin.Unit.INSTANCE;
            case 1:
                VideoEditActivity videoEditActivity2 = this.activity;
                // Each call adds one; the running count lives on the activity, not in this object.
                int i = videoEditActivity2.flags + 1;
                videoEditActivity2.flags = i;
                return kotlin.Unit.INSTANCE;
            case 2:
                VideoEditActivity videoEditActivity3 = this.activity;
                EditState editState2 = VideoEditActivity.editSource;
                // Builds a new loader on every call and hands it the activity's lifecycle
                // coroutine scope, which is cancelled when the activity is destroyed.
                return new MediaLoader(videoEditActivity3, LifecycleOwnerKt.getLifecycleScope(videoEditActivity3));
            default:
                Analytics2 analytics2 = Analytics2.INSTANCE;
                Analytics2.reportAdEvent(this.activity, "RewardAdBehavior", "编辑高清导出-点击广告");
                return kotlin.Unit.INSTANCE;
        }
    }

    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after logging, without starting anything; otherwise the intent
        // goes through ad-click detection first and is then started from the given context.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
