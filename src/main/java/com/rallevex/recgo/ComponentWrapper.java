/*
 * Wraps a single untyped delegate whose real type is fixed by the constructor used: a
 * MediaExtractor, a Bundle of manifest metadata, a Callable, an export dialog or thread, or an
 * editor activity. Each instance method casts delegate to the one type it needs, so a wrapper must
 * be driven only through the methods that match what it was built with; others throw
 * ClassCastException or NullPointerException. The extractor methods forward to MediaExtractor, the
 * editor callbacks update the activity's views, and getDefault hands out one lazily built shared
 * instance.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.rallevex.recgo.edit.ui.AudioEditActivity;

import java.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ComponentWrapper implements TimelineListener,
        Continuation, Releasable {

    /**
     * Set by every constructor; the one-argument constructor uses it to pick the delegate type.
     */
    public final int kind;

    /**
     * Each instance method casts this to its own expected type.
     */
    public Object delegate;
    public static volatile ComponentWrapper sharedInstance;
    public static final Object sharedLock = new Object();
    /**
     * Created at most once, under the class lock held by getDefault.
     */
    public static ComponentWrapper defaultInstance;

    /**
     * Builds the delegate for the given kind: 24 a MediaExtractor, and every other kind a concurrent
     * map of service connections (protobuf's kind 2 is in ComponentWrapperLibraryKinds).
     */
    public ComponentWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24: {
                MediaExtractor mediaExtractor = (MediaExtractor) delegate;
                if (mediaExtractor != null) {
                    mediaExtractor.release();
                }
                delegate = new MediaExtractor();
                break;
            }
            default:
                delegate = new ConcurrentHashMap<ServiceConnection, ServiceConnection>();
        }
    }

    /**
     * Leaves delegate null; the flag is not stored.
     */
    public ComponentWrapper(int kind, boolean isDefault) {
        this.kind = kind;
    }

    public ComponentWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 20 wraps the app's manifest meta-data, using Bundle.EMPTY when there is none so readers
     * need no null check.
     */
    public ComponentWrapper(Context context) {
        try {
            this.kind = 20;
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle appMetadata = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            this.delegate = appMetadata == null ? Bundle.EMPTY : appMetadata;
        } catch (Throwable t) {
            // Rethrows checked exceptions such as NameNotFoundException without declaring them.
            throw sneakyThrow(t);
        }
    }

    private void noop() {
    }

    /**
     * Builds an object with "name" and "parameters" keys, for example bundle {a=1} and name "x"
     * give name "x" and parameters {"a":1}; values go in as-is, and put throws JSONException for
     * non-finite numbers.
     */
    public static String bundleToJson(Bundle bundle, String str)
            throws JSONException {
        JSONObject analyticsLog = new JSONObject();
        JSONObject param = new JSONObject();
        for (String key : bundle.keySet()) {
            param.put(key, bundle.get(key));
        }
        analyticsLog.put("name", str);
        analyticsLog.put("parameters", param);
        return analyticsLog.toString();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single kind 0 instance.
     */
    public static synchronized ComponentWrapper getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new ComponentWrapper(0, false);
        }
        return defaultInstance;
    }

    @Override
    public final Object then(Task task) throws Exception {
        return ((Callable) delegate).call();
    }

    /**
     * Microseconds of the current sample, or -1 once no sample is available.
     */
    public final long getSampleTime() {
        MediaExtractor mediaExtractor = (MediaExtractor) delegate;
        Intrinsics.checkNotNull(mediaExtractor);
        long sampleTime = mediaExtractor.getSampleTime();
        return sampleTime;
    }

    /**
     * Returns null rather than false when the key is absent, so callers can tell "unset" from
     * "disabled".
     */
    public final Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) delegate;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public final int getTrackCount() {
        MediaExtractor mediaExtractor = (MediaExtractor) delegate;
        Intrinsics.checkNotNull(mediaExtractor);
        return mediaExtractor.getTrackCount();
    }

    /**
     * Adds "mpx-dar" for video tracks with both dimensions; the float cast keeps the fraction, so
     * 1920x1080 gives about 1.7778 rather than 1. A track without a "mime" string fails the null
     * check.
     */
    public final MediaFormat getTrackFormat2(int i) {
        MediaExtractor mediaExtractor = (MediaExtractor) delegate;
        Intrinsics.checkNotNull(mediaExtractor);
        MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
        Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
        String string = trackFormat.getString("mime");
        Intrinsics.checkNotNull(string);
        if (StringsKt.startsWith(string, "video/", false) && trackFormat.containsKey("width") &&
                trackFormat.containsKey("height")) {
            trackFormat.setFloat("mpx-dar", (float) trackFormat.getInteger("width") /
                    trackFormat.getInteger("height"));
        }
        return trackFormat;
    }

    /**
     * A null error only dismisses the dialog. If the error came after export started, message 3
     * goes to the exporter's handler unless the exporter is already released.
     */
    public final void onExportError(Throwable error, boolean after) {
        CompressProgressDialog dialog = (CompressProgressDialog) delegate;
        if (error != null) {
            error.printStackTrace();
            Toast.makeText(dialog.getContext(), R.string.error_export, Toast.LENGTH_SHORT).show();
            if (after) {
                VideoExportThread mediaExporter = dialog.mediaExporter;
                if (mediaExporter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaExporter");
                    throw null;
                }
                if (!mediaExporter.released) {
                    Handler handler = mediaExporter.handler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHandler");
                        throw null;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
            Intrinsics.checkNotNullParameter("Failed to export video, " + (after ? "after" : "before")
                    + " start.", "msg");
        }
        // Reached on both paths, so the dialog closes whether or not an error occurred.
        dialog.dismiss();
    }

    /**
     * The exporter's handler must already exist, or an UninitializedPropertyAccessException is
     * thrown.
     */
    public final void sendStartMessage() {
        VideoExportThread mediaExporter = (VideoExportThread) delegate;
        Handler handler = mediaExporter.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandler");
            throw null;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Pauses, seeks the player to positionUs in milliseconds, and shows the duration: over 60 s as
     * minutes:seconds (75,000,000 gives "01:15"), otherwise seconds with one decimal (4,500,000
     * gives "4.5s"; exactly 60 s gives "60.0s"). String.format uses the default locale, so the
     * decimal separator can differ.
     */
    public final void updateTimeline(long positionUs, long durationUs) {
        AudioEditActivity activity = (AudioEditActivity) delegate;
        int mode = AudioEditActivity.defaultMode;
        activity.pausePlayback();
        PlayerControlsBinding playerControlsBinding = activity.binding;
        if (playerControlsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Player player = playerControlsBinding.playerView.getPlayer();
        if (player != null) {
            player.seekTo(positionUs / 1000);
        }
        PlayerControlsBinding durationBinding = activity.binding;
        if (durationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = durationBinding.thirdLabel;
        long secondsPerMinute = 60;
        textView.setText(durationUs > 60000000 ?
                ConfigUtils.concatThree(String.format("%02d",
                        Arrays.copyOf(new Object[]{Long.valueOf(durationUs / 1000000 / secondsPerMinute)}, 1)), ":",
                        String.format("%02d",
                                Arrays.copyOf(new Object[]{Long.valueOf(durationUs / 1000000 % secondsPerMinute)}, 1))) :
                String.format("%.1fs", Arrays.copyOf(new Object[]{Float.valueOf(((float) durationUs) / 1000000.0f)}, 1)));
        PlayerControlsBinding positionBinding = activity.binding;
        if (positionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        positionBinding.firstLabel.setText(
                AudioEditActivity.formatTime(positionUs / 1000));
    }

    /**
     * Selecting a text item opens its editor. Deselecting it removes the item if its text is empty
     * and clears currentTextItem. Selecting any other item resets the gesture listener's selection
     * to null.
     */
    public final void onItemSelected(DoodleController controller,
            ActivityComponent2 item, boolean z) {
        DoodleEditActivity activity = (DoodleEditActivity) delegate;
        Intrinsics.checkNotNullParameter(item, "selectableItem");
        if (item instanceof TextDoodleItem) {
            if (z) {
                activity.openTextEditor((TextDoodleItem) item);
            } else {
                if (((TextDoodleItem) item).text.length() == 0) {
                    DoodleView doodleView = activity.mDoodle;
                    if (doodleView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDoodle");
                        throw null;
                    }
                    doodleView.removeItem(item);
                }
                activity.currentTextItem = null;
            }
        } else if (z) {
            TouchGestureListener touchGestureListener = activity.mTouchGestureListener;
            if (touchGestureListener != null) {
                touchGestureListener.setSelectedItem(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTouchGestureListener");
                throw null;
            }
        }
    }

    public final void release() {
        MediaExtractor mediaExtractor = (MediaExtractor) delegate;
        Intrinsics.checkNotNull(mediaExtractor);
        mediaExtractor.release();
    }

    public final void seekTo(long time) {
        MediaExtractor mediaExtractor = (MediaExtractor) delegate;
        Intrinsics.checkNotNull(mediaExtractor);
        // Mode 0 is MediaExtractor.SEEK_TO_PREVIOUS_SYNC, so reading resumes at the nearest sync
        // sample at or before the time.
        mediaExtractor.seekTo(time, 0);
    }

    public final void selectTrack(int index) {
        MediaExtractor mediaExtractor = (MediaExtractor) delegate;
        Intrinsics.checkNotNull(mediaExtractor);
        mediaExtractor.selectTrack(index);
    }

    /**
     * Type erasure makes the cast unchecked, so a checked exception escapes undeclared; the return
     * type lets callers write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
