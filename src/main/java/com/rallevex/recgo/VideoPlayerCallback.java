/*
 * Routes callbacks from the video player screen to actions on the activity. The index, fixed at
 * construction, chooses the action, and value carries the callback's argument: a Boolean for the
 * ready state, a Float for a speed, a MenuItem2 for a record, or a clicked MaterialButton. Every
 * branch returns Unit.INSTANCE. Branches that read activity.binding or activity.speedController
 * throw Kotlin's uninitialized-property exception while these are null, so the activity's views
 * must be set up first. startActivityTracked is the path used to reopen the main screen.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.Player;

import com.google.android.material.button.MaterialButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class VideoPlayerCallback implements ValueCallback3 {
    public final int index;
    public final VideoPlayerActivity activity;

    public VideoPlayerCallback(VideoPlayerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must have the type the index expects; for example, index 9 given a Boolean
        // throws ClassCastException.
        switch (this.index) {
            case 0: {
                boolean isPlayerReady = ((Boolean) value).booleanValue();
                activity.playerReady = isPlayerReady;
                // The ready change also counts as an interaction, timestamped in milliseconds.
                activity.lastInteractionTime = System.currentTimeMillis();
                // True hides the status and navigation bars, which a swipe then shows only
                // briefly; false brings them back.
                if (isPlayerReady) {
                    Window window = activity.getWindow();
                    View decorView = activity.getWindow().getDecorView();
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    controller.hide(WindowInsetsCompat.Type.systemBars());
                } else {
                    Window window2 = activity.getWindow();
                    View decorView2 = activity.getWindow().getDecorView();
                    new WindowInsetsControllerCompat(window2, decorView2).show(WindowInsetsCompat.Type.systemBars());
                }
                // The bars are changed before binding is checked, so a missing binding still
                // leaves them hidden or shown.
                ActivityVideoPlayerBinding videoPlayerBinding = activity.binding;
                if (videoPlayerBinding != null) {
                    MaterialButton[] materialButtonArr = new MaterialButton[7];
                    VideoPlayerControlViewBinding toolbarBinding = videoPlayerBinding.videoControlBar;
                    materialButtonArr[0] = toolbarBinding.playerEditVer;
                    materialButtonArr[1] = toolbarBinding.playerShareVer;
                    materialButtonArr[2] = toolbarBinding.playerSpeedVer;
                    materialButtonArr[3] = toolbarBinding.playerEditLan;
                    materialButtonArr[4] = toolbarBinding.playerShareLan;
                    materialButtonArr[5] = toolbarBinding.playerSpeedLan;
                    materialButtonArr[6] = toolbarBinding.btnZoom;
                    // All seven edit, share, speed and zoom buttons become unclickable while ready
                    // is true, and clickable again when it is false.
                    for (MaterialButton materialButton : (List<MaterialButton>) CollectionsKt.listOf(materialButtonArr)) {
                        materialButton.setClickable(!isPlayerReady);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                float speed = ((Float) value).floatValue();
                ActivityVideoPlayerBinding videoPlayerBinding2 = activity.binding;
                if (videoPlayerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The speed bar closes before the new speed is passed on.
                View view = videoPlayerBinding2.playbackspeedControlBar.getRoot();
                view.setVisibility(View.GONE);
                OverlayState overlayState = activity.speedController;
                if (overlayState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playbackSpeedManager");
                    throw null;
                }
                // Speed becomes a whole percentage by truncation, so 1.5 gives 150 and 0.755 gives
                // 75.
                overlayState.updateSpeed((int) (speed * 100), false);
                return Unit.INSTANCE;
            }
            case 2: {
                MaterialButton button = (MaterialButton) value;
                Analytics2.INSTANCE.logEventWithLocale(activity, "preview_page", "关闭");
                String from = activity.getIntent().getStringExtra("from");
                // Only a preview opened with from set to view_preview_window starts the main
                // screen; in every case the player then finishes.
                if (from != null && from.equals("view_preview_window")) {

                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.setAction("setTabsCheck");
                    intent.putExtra("toMainFromType", "PlayerActivity");
                    intent.putExtra("index", 0);
                    intent.putExtra("toast", -1);
                    intent.putExtra("fragmentIndex", 1);
                    startActivityTracked(activity, intent);
                }
                activity.finish();
                return Unit.INSTANCE;
            }
            case 3: {
                MenuItem2 item = (MenuItem2) value;
                // A null item launches MissingItemCoroutine on the main dispatcher instead of
                // deleting. A real item goes to deleteRecord with a kind 14 DispatchingFunction
                // that holds the item.
                if (item == null) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new MissingItemCoroutine(activity, null), 2);
                } else {
                    activity.getViewModel().deleteRecord(item, new DispatchingFunction(activity, 14, item));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MenuItem2 item2 = (MenuItem2) value;
                // Same as index 3, except that a null item launches MissingItemAltCoroutine.
                if (item2 == null) {
                    LifecycleCoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(activity);
                    CoroutineLauncher.launch(scope2, Dispatchers.getMain(), null, new MissingItemAltCoroutine(activity, null), 2);
                } else {
                    activity.getViewModel().deleteRecord(item2, new DispatchingFunction(activity, 14, item2));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                MaterialButton button2 = (MaterialButton) value;
                Analytics2.INSTANCE.logEventWithLocale(activity, "preview_page", "快速编辑");
                // The timeline extra may be null and is passed as it is into the kind 13
                // DispatchingFunction, which is set as the dialog's dismissCallback.
                String timeline = activity.getIntent().getStringExtra("timeline");
                DispatchingFunction callback = new DispatchingFunction(activity, 13, timeline);
                ImportExportDialog dialog = new ImportExportDialog();
                dialog.dismissCallback = callback;
                // A null tag is given, so the dialog cannot later be found by tag.
                dialog.show(activity.getSupportFragmentManager(), null);
                return Unit.INSTANCE;
            }
            case 6: {
                MaterialButton button3 = (MaterialButton) value;
                ActivityVideoPlayerBinding videoPlayerBinding = activity.binding;
                if (videoPlayerBinding != null) {
                    // Index 6 reuses playerEditVer's click handling by clicking it; index 8 and
                    // the default branch do the same for playerShareVer and playerSpeedVer.
                    videoPlayerBinding.videoControlBar.playerEditVer.performClick();
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 7: {
                MaterialButton button4 = (MaterialButton) value;
                Analytics2.INSTANCE.logEventWithLocale(activity, "preview_page", "分享");
                String file = activity.getIntent().getStringExtra("file");
                // Sharing is skipped when the file extra is missing or empty.
                if (file != null && file.length() != 0) {
                    String title = activity.getString(R.string.more_share);
                    CommentPrefs.Companion.shareVideo(activity, file, title);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                MaterialButton button5 = (MaterialButton) value;
                ActivityVideoPlayerBinding videoPlayerBinding2 = activity.binding;
                if (videoPlayerBinding2 != null) {
                    videoPlayerBinding2.videoControlBar.playerShareVer.performClick();
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 9: {
                float speed = ((Float) value).floatValue();
                Player player = activity.playerHelper.player;
                // Before the player exists, the speed is dropped rather than stored.
                if (player != null) {
                    player.setPlaybackSpeed(speed);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                MaterialButton button6 = (MaterialButton) value;
                ActivityVideoPlayerBinding videoPlayerBinding3 = activity.binding;
                if (videoPlayerBinding3 != null) {
                    // Index 10 hides the speed bar and index 11 shows it.
                    videoPlayerBinding3.playbackspeedControlBar.getRoot().setVisibility(View.GONE);
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 11: {
                MaterialButton button7 = (MaterialButton) value;
                ActivityVideoPlayerBinding videoPlayerBinding4 = activity.binding;
                if (videoPlayerBinding4 != null) {
                    videoPlayerBinding4.playbackspeedControlBar.getRoot().setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Any index above 11, or below 0, lands here.
            default: {
                MaterialButton button8 = (MaterialButton) value;
                ActivityVideoPlayerBinding videoPlayerBinding5 = activity.binding;
                if (videoPlayerBinding5 != null) {
                    videoPlayerBinding5.videoControlBar.playerSpeedVer.performClick();
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is only logged, and nothing starts.
        if (intent == null) {
            return;
        }
        // Brand-safety detection receives the intent before the activity starts from the given
        // context.
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
