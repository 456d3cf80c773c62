/*
 * Packs several small library callbacks into one class: the constructor stores a selector and two
 * plain objects, and each interface method casts those objects to the types its selector expects
 * before forwarding. invoke delivers a stored event time and payload to an AnalyticsListener.
 * onImageAvailable passes a stored reader on to a stored listener, and handle fans a provider out
 * to two deferred handlers. create wraps a component factory call in a trace section, and
 * onConfigureTab sets tab titles from string resource ids. If a selector is paired with the wrong
 * objects, the cast fails with a ClassCastException.
 */
package com.rallevex.recgo;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.components.ComponentFactory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Range;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.NoMetadataImageReader;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.util.GLUtils;
import androidx.camera.core.streamsharing.VirtualCameraControl;
import androidx.camera.extensions.internal.RequestOptionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.transition.Transition;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.FirebaseCommonRegistrar;
import com.rallevex.recgo.edit.ui.media.MediaActivity;
import com.rallevex.recgo.record.service.FloatMenuService;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchingCallback implements androidx.media3.common.util.ListenerSet.Event, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ImageReaderProxy.OnImageAvailableListener, com.google.firebase.inject.Deferred.DeferredHandler, com.google.firebase.components.ComponentFactory {
    /**
     * Chooses the branch inside whichever interface method the library calls; explicit cases are
     * 3, 4 to 13 except 7, and 21, and each method's default branch takes every other value.
     */
    public final int selector;
    /**
     * First stored argument; its type depends on the selector and on the method called, for
     * example an AnalyticsListener.EventTime for invoke or a reader for onImageAvailable.
     */
    public final Object first;
    /**
     * Second stored argument: the payload, downstream listener, component or id array that goes
     * with first.
     */
    public final Object second;

    /**
     * The selector is the middle parameter, between the first and second objects, not the first
     * one.
     */
    public SwitchingCallback(Object obj, int i, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * A ListenerSet dispatch calls this once for each registered listener, with that listener as
     * obj, so every listener gets the same stored event time and payload.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.selector) {
            case 4:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                return;
            case 5:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second);
                return;
            case 6:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second);
                return;
            case 8:
                ((AnalyticsListener) obj).onAudioAttributesChanged((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second);
                return;
            case 9:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
                return;
            case 10:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
                return;
            // Selector 11 sends the payload as a raw List to the list form of onCues, while the
            // default branch casts it to CueGroup for the other overload.
            case 11:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.first, (List) this.second);
                return;
            case 12:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second);
                return;
            case 13:
                ((AnalyticsListener) obj).onVideoSizeChanged((AnalyticsListener.EventTime) this.first, (VideoSize) this.second);
                return;
            // Any selector not listed above, 7 included, lands here and needs a CueGroup as
            // second.
            default:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.first, (CueGroup) this.second);
                return;
        }
    }

    /**
     * The incoming reader argument is ignored: the stored reader is passed on instead, so the
     * downstream listener sees the wrapping reader as the source.
     */
    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        switch (this.selector) {
            // Selector 21 forwards a NoMetadataImageReader; every other selector expects a
            // SafeCloseImageReaderProxy.
            case 21:
                NoMetadataImageReader noMetadataImageReader = (NoMetadataImageReader) this.first;
                ImageReaderProxy.OnImageAvailableListener onImageAvailableListener = (ImageReaderProxy.OnImageAvailableListener) this.second;
                onImageAvailableListener.onImageAvailable(noMetadataImageReader);
                return;
            default:
                SafeCloseImageReaderProxy safeCloseImageReaderProxy = (SafeCloseImageReaderProxy) this.first;
                ImageReaderProxy.OnImageAvailableListener onImageAvailableListener2 = (ImageReaderProxy.OnImageAvailableListener) this.second;
                onImageAvailableListener2.onImageAvailable(safeCloseImageReaderProxy);
                return;
        }
    }

    /**
     * Calls both handlers in order with the same provider; if the first throws, the second is
     * never called.
     */
    @Override
    public void handle(com.google.firebase.inject.Provider provider) {
        com.google.firebase.inject.Deferred.DeferredHandler firstCallback = (com.google.firebase.inject.Deferred.DeferredHandler) this.first;
        com.google.firebase.inject.Deferred.DeferredHandler secondCallback = (com.google.firebase.inject.Deferred.DeferredHandler) this.second;
        firstCallback.handle(provider);
        secondCallback.handle(provider);
    }

    /**
     * Only selector 3 is supported; any other value throws IllegalArgumentException with the
     * selector in the message.
     */
    @Override
    public Object create(com.google.firebase.components.ComponentContainer componentLookup) {
        switch (this.selector) {
            case 3: {
                String sectionName = (String) this.first;
                com.google.firebase.components.Component component = (com.google.firebase.components.Component) this.second;
                try {
                    // Wraps the factory call in a platform trace section; the finally block ends
                    // the section even if the factory throws, so begin and end calls stay balanced
                    // on this thread.
                    Trace.beginSection(sectionName);
                    return component.getFactory().create(componentLookup);
                } finally {
                    Trace.endSection();
                }
            }
            default:
                throw new IllegalArgumentException("selector " + this.selector);
        }
    }

    /**
     * The tab position i indexes the stored array of string resource ids, so a position at or past
     * its length throws ArrayIndexOutOfBoundsException; for example, position 1 with ids {a, b}
     * sets the tab text to the string for b.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab eventSource, int i) {
        Context context = (MediaActivity) this.first;
        Integer[] integers = (Integer[]) this.second;
        int i1 = MediaActivity.INIT_FLAG;
        eventSource.setText(context.getString(integers[i].intValue()));
    }
}
