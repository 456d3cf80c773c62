/*
 * Routes one callback result into one of four flows chosen by kind: splash and interstitial ad
 * outcomes are logged to two analytics sinks and then forwarded to a wrapped callback, a
 * media-screen result may launch the next activity and close the current one, and a record-repair
 * action checks free storage before opening a repair dialog or a low-space dialog. The four Object
 * fields hold different types per kind, and invoke casts them per branch, so the constructor used
 * and the kind passed must match those casts. invoke returns Unit whenever it completes.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.media.MediaActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

import java.io.File;
import java.io.Serializable;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AdStatusCallback
        implements ValueCallback3 {

    // selects the flow: 0 splash ad, 1 interstitial ad, 2 media screen, otherwise record repair
    public final int kind;

    /**
     * Read as the throttle timestamp for kinds 0 and 1, the success flag for kind 2, and the ad
     * repository in the repair flow.
     */
    public final Object state;

    /**
     * Read as the host activity for kinds 0, 1 and repair, and as the cancel flag for kind 2.
     */
    public final Object listener;

    /**
     * Read as the source label for kinds 0, 1 and repair, and as the MediaActivity for kind 2.
     */
    public final Object imageDecoder;

    /**
     * Read as the downstream callback for kinds 0 and 1, the Intent for kind 2 and the settings
     * updater in the repair flow.
     */
    public final Object status;

    public AdStatusCallback(Serializable state, Object listener, Object imageDecoder, Object status, int kind) {
        this.kind = kind;
        this.state = state;
        this.listener = listener;
        this.imageDecoder = imageDecoder;
        this.status = status;
    }

    /**
     * Stores source in imageDecoder and activity in listener, the slots the kind 0, 1 and repair
     * branches read them from.
     */
    public AdStatusCallback(String source, Object state, FragmentActivity activity, Object callback, int kind) {
        this.kind = kind;
        this.imageDecoder = source;
        this.state = state;
        this.listener = activity;
        this.status = callback;
    }

    /**
     * A null intent returns before anything is started; otherwise the intent is reported to the
     * brand-safety utility before the context starts it.
     */
    public static void startActivityWithAdCheck(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ThrottleTimestamp throttle = (ThrottleTimestamp) state;
                SplashActivity activity = (SplashActivity) listener;
                String from = (String) imageDecoder;
                ValueCallback3 callback = (ValueCallback3) status;
                AdStatus result = (AdStatus) value;
                // 5: no ad loaded, 9: ad closed, 14: blocked by the show interval
                int ordinal = result.ordinal();
                // Whatever the ordinal, control falls through to the ad_status event and the
                // callback below; only the extra event before them differs.
                if (ordinal != 5) {
                    if (ordinal != 9) {
                        if (ordinal == 14) {
                            Analytics2.INSTANCE.logEventWithLocale(activity, "AdShowStatus", from.concat("-\u65f6\u95f4\u95f4\u9694\u62e6\u622a"));
                        }
                    } else {
                        // Elapsed milliseconds since the throttle timestamp, truncated to whole
                        // seconds: 12500 ms elapsed gives 12.
                        int seconds = (int) (System.currentTimeMillis() - throttle.timestamp) / 1000;
                        String closeTime = Analytics2.INSTANCE.rangeLabel(seconds);
                        String behavior = from.concat("-\u5173\u95ed\u5e7f\u544a");
                        // The close event carries the bucketed label, while the ad_close bundle
                        // below carries the raw seconds.
                        Analytics2.INSTANCE.reportEventMap(activity, MapsKt.mapOf(new Pair("AdUserBehavior", behavior), new Pair("AdCloseTime", closeTime)));
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "splash");
                        bundle.putString("from", from);
                        bundle.putInt("value", seconds);
                        Analytics.logEvent(bundle, "ad_close");
                    }
                } else {
                    Analytics2.INSTANCE.logEventWithLocale(activity, "AdShowStatus", from.concat("-\u672a\u8bf7\u6c42\u5230\u5e7f\u544a"));
                }
                // Logged for every result, after any outcome-specific event, with the status name
                // as result.
                Bundle bundle = new Bundle();
                bundle.putString("type", "splash");
                bundle.putString("from", from);
                bundle.putString("result", ViewUtils.statusName(result));
                Analytics.logEvent(bundle, "ad_status");
                // The wrapped callback gets the same status only after both analytics calls have
                // run.
                callback.invoke(result);
                break;
            }

            // Same handling as the splash branch, except that type is interstitial and the host
            // may be any FragmentActivity.
            case 1: {
                String from = (String) imageDecoder;
                ThrottleTimestamp throttle = (ThrottleTimestamp) state;
                FragmentActivity activity = (FragmentActivity) listener;
                ValueCallback3 callback = (ValueCallback3) status;
                AdStatus result = (AdStatus) value;
                result.toString();
                int ordinal = result.ordinal();
                if (ordinal != 5) {
                    if (ordinal != 9) {
                        if (ordinal == 14) {
                            Analytics2.INSTANCE.logEventWithLocale(activity, "AdShowStatus", from.concat("-\u65f6\u95f4\u95f4\u9694\u62e6\u622a"));
                        }
                    } else {
                        int seconds = (int) (System.currentTimeMillis() - throttle.timestamp) / 1000;
                        String closeTime = Analytics2.INSTANCE.rangeLabel(seconds);
                        String behavior = from.concat("-\u5173\u95ed\u5e7f\u544a");
                        Analytics2.INSTANCE.reportEventMap(activity, MapsKt.mapOf(new Pair("AdUserBehavior", behavior), new Pair("AdCloseTime", closeTime)));
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "interstitial");
                        bundle.putString("from", from);
                        bundle.putInt("value", seconds);
                        Analytics.logEvent(bundle, "ad_close");
                    }
                } else {
                    Analytics2.INSTANCE.logEventWithLocale(activity, "AdShowStatus", from.concat("-\u672a\u8bf7\u6c42\u5230\u5e7f\u544a"));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "interstitial");
                bundle.putString("from", from);
                bundle.putString("result", ViewUtils.statusName(result));
                Analytics.logEvent(bundle, "ad_status");
                callback.invoke(result);
                break;
            }

            case 2: {
                HeartState success = (HeartState) state;
                HeartState cancel = (HeartState) listener;
                Activity activity = (MediaActivity) imageDecoder;
                Intent intent = (Intent) status;
                boolean shown = (Boolean) value;
                // A true value leaves both flags and the activity untouched.
                if (!shown) {
                    // Success is cleared before cancel is checked, so the holder sees false
                    // whether or not navigation happens.
                    success.value = false;
                    // With the cancel flag set, the intent is not started and the activity stays
                    // open.
                    if (!cancel.value) {
                        startActivityWithAdCheck(activity, intent);
                        // Finishing right after the start removes the media screen from the back
                        // stack.
                        activity.finish();
                    }
                }
                break;
            }

            default: {
                String videoPath = (String) imageDecoder;
                AdCallback adRepo = (AdCallback) state;
                FragmentActivity activity = (FragmentActivity) listener;
                RecordSettingsUpdater callback = (RecordSettingsUpdater) status;
                ActionItem actionType = (ActionItem) value;
                // Only DONE1 starts the repair flow; any other action item returns without effect.
                if (actionType == ActionItem.DONE1) {
                    // The returned value picks the file to size: 1 sizes 1.mp4, 2 sizes
                    // recovered.mp4, and anything else counts as 0 bytes.
                    int repairState = RecgoStore.cleanupRecoveryFiles(new File(videoPath));
                    long videoSize = repairState != 1 ? repairState != 2 ? 0L : new File(videoPath, "recovered.mp4").length()
                            : new File(videoPath, "1.mp4").length();
                    long freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
                    long remaining;
                    long missing;
                    // 300 MB must stay free on top of the video size
                    if (freeSpace != 0L && (remaining = freeSpace - (videoSize + 314572800L)) < 0L) {
                        missing = -remaining;
                    } else {
                        missing = 0L;
                    }
                    if (missing == 0L) {
                        // Enough space opens the repair dialog with the path, the repository and a
                        // dispatcher wrapping the settings callback.
                        DialogFragment dialogFragment = new RepairingDialog(videoPath, adRepo, new LambdaDispatcher(23, callback));
                        FragmentManager manager = activity.getSupportFragmentManager();
                        dialogFragment.show(manager, null);
                    } else {
                        // The shortfall is shown in whole megabytes, truncated: 52428800 missing
                        // bytes prints 50M, and anything under 1048576 bytes prints 0M.
                        String message = activity.getString(R.string.record_repair_not_disk_space_tip,
                                missing / 1048576L + "M");
                        // No repair dialog is opened on this path; the user only sees the space
                        // tip with a done button.
                        DialogBuilder.create(R.layout.dialog_record_repair_disk_space, 0, message, null, 0, R.string.done, false,
                                null, new RepairClickListener(activity, 1), null).show(activity.getSupportFragmentManager(), null);
                    }
                }
                break;
            }
        }

        return unit;
    }
}
