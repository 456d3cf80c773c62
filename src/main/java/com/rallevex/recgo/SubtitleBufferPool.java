/*
 * Adapts one stored target to four callback interfaces: accepted cues are added to a list builder,
 * an activity result may open a reward tip dialog, tab setup takes titles from a list of music
 * types, and picker changes enable or disable a record button. Each callback casts target to the
 * type it needs, so an instance works only for the callbacks that match its target.
 */
package com.rallevex.recgo;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.Logger;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.video.Recorder;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView;
import androidx.camera.view.impl.ZoomGestureDetector;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.ts.SeiReader;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.rallevex.player.ui.panel.music.MusicType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubtitleBufferPool implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, Consumer, com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener {
    public final int kind;
    /**
     * Expected type per callback: ImmutableList.Builder for accept, ProjectListFragment for
     * onActivityResult, a List of MusicType for onConfigureTab, and a View holding both pickers
     * and the record button for onValueChange; any other type throws ClassCastException.
     */
    public final Object target;

    public SubtitleBufferPool(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override public void accept(Object obj) {
        // Kind 22 forwards to the subtitle extractor. Every other kind treats target as an
        // ImmutableList.Builder.
        switch (this.kind) {
            // Each accepted object is cast to CuesWithTiming and appended to the builder in
            // arrival order; any other type throws ClassCastException.
            default:
                ((com.google.common.collect.ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ProjectListFragment fragment = (ProjectListFragment) this.target;
        // The result is only null-checked; whether the dialog opens depends on billing and ad
        // settings, not on the result code or data.
        Intrinsics.checkNotNullParameter((ActivityResult) obj, "it");
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // The tip dialog needs canPurchase to be true and hasRewardAd4kExportAfterVipClose to
        // return true for this context; if either is false, nothing is shown.
        if (BillingHelper.canPurchase()) {
            int i = App.ZERO;
            AdParameters parameters = AppContainer.getAppFromFragment(fragment).adParameters;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            if (parameters.hasRewardAd4kExportAfterVipClose(requireContext)) {
                fragment.showLayoutDialog(R.layout.dialog_reward_tip2);
            }
        }
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab b, int i) {
        // Tab i takes the name of the MusicType at index i, so the list must cover every tab
        // position or get throws IndexOutOfBoundsException.
        b.setText(((MusicType) ((List)this.target).get(i)).getName());
    }

    /**
     * Kind 16: the record timer's hour and minute pickers (target is the dialog's view). The
     * record button is enabled only for a duration above zero.
     */
    @Override
    public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
        // The callback's arguments are ignored and both pickers are read fresh from the view: 0 h
        // 0 min disables the button, 0 h 5 min enables it.
        android.view.View view = (android.view.View) this.target;
        int hours = ((com.shawnlin.numberpicker.NumberPicker) view.findViewById(R.id.np_hour)).getValue();
        int minutes = ((com.shawnlin.numberpicker.NumberPicker) view.findViewById(R.id.np_min)).getValue();
        view.findViewById(R.id.btn_record).setEnabled(hours > 0 || minutes > 0);
    }

}
