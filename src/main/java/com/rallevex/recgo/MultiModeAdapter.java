/*
 * One object implements many media, camera, cache and factory callbacks, and an int mode fixed at
 * construction picks the branch in the methods that switch on it. The extractor, bundle, apply and
 * newInstance methods each map a few mode values to specific results and send every other value to
 * a default, so one mode has unrelated meanings in different interfaces. The listener, surface,
 * cache-key and chunk-extractor methods ignore the mode and always delegate the same way. Several
 * factory methods pass this adapter itself to wrapper helpers.
 */
package com.rallevex.recgo;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import androidx.arch.core.util.Function;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.media3.common.FlagSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * One class standing in for many small factories and callbacks; the mode picks what each call does.
 */
public final class MultiModeAdapter implements ExtractorsFactory, androidx.media3.extractor.ExtractorsFactory, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Function, androidx.media3.common.util.ListenerSet.IterationFinishedEvent, ChunkExtractor.Factory, CacheKeyFactory, androidx.media3.datasource.cache.CacheKeyFactory, Preview.SurfaceProvider, InstanceFactory {
    /**
     * Set once by the constructor. Values that a given switch does not name fall to that method's
     * default: mode 9 reaches AmrExtractor.À() in both extractor factories and a new FlagHolder in
     * newInstance.
     */
    public final int mode;

    public MultiModeAdapter(int i) {
        this.mode = i;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        // Modes 0, 2 and 6 call À() on the legacy Ac3Extractor, Ac4Extractor and AdtsExtractor
        // classes, and every other mode calls AmrExtractor.À(). The media3 variant below uses the
        // counterparts 1, 3 and 7 instead.
        switch (this.mode) {
            case 0:
                return com.google.android.exoplayer2.extractor.ts.Ac3Extractor.À();
            case 2:
                return com.google.android.exoplayer2.extractor.ts.Ac4Extractor.À();
            case 6:
                return com.google.android.exoplayer2.extractor.ts.AdtsExtractor.À();
            default:
                return com.google.android.exoplayer2.extractor.amr.AmrExtractor.À();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        int currentMode = this.mode;
        // Hands this adapter, with its fixed mode, plus the uri and map to
        // LegacyExtractorFactoryWrappers and returns that helper's array unchanged.
        return LegacyExtractorFactoryWrappers.createExtractors(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Modes 4 and 5 rebuild through AdPlaybackState and its AdGroup. Any other mode, the
        // extractor and collection modes included, goes to AudioAttributes.À(bundle).
        int i = this.mode;
        switch (i) {
            case 4:
                return AdPlaybackState.À(bundle);
            case 5:
                return AdPlaybackState.AdGroup.À(bundle);
            default:
                return AudioAttributes.À(bundle);
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors_2() {
        // Modes 1, 3 and 7 call À() on the media3 Ac3Extractor, Ac4Extractor and AdtsExtractor
        // classes. Everything else, including the legacy modes 0, 2 and 6, falls to AmrExtractor.
        switch (this.mode) {
            case 1:
                return Ac3Extractor.À();
            case 3:
                return Ac4Extractor.À();
            case 7:
                return AdtsExtractor.À();
            default:
                return AmrExtractor.À();
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public androidx.media3.extractor.ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        int currentMode = this.mode;
        // This method, experimentalSetTextTrackTranscodingEnabled and setSubtitleParserFactory all
        // pass this adapter and the caller's argument to ExtractorFactoryWrappers and return
        // whatever factory the helper gives back.
        return ExtractorFactoryWrappers.setCodecsToParseWithinGopSampleDependencies(this, i);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public androidx.media3.extractor.ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        int currentMode = this.mode;
        return ExtractorFactoryWrappers.setTextTrackTranscodingEnabled(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors_3(Uri uri, Map map) {
        int currentMode = this.mode;
        // The uri-aware media3 variant goes to ExtractorFactoryWrappers, while the legacy overload
        // above goes to LegacyExtractorFactoryWrappers.
        return ExtractorFactoryWrappers.createExtractors(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, ExoFlags exoFlags) {
        // Ignores the mode. The cast requires the listener set to hold AnalyticsListener objects,
        // or ClassCastException is thrown; the other invoke overload differs only in taking
        // FlagSet instead of ExoFlags.
        AnalyticsCollector.Ì((AnalyticsListener) obj, exoFlags);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Same shape for media3: the listener must be a PreloadManagerListener, whatever the mode.
        BasePreloadManager.Å((PreloadManagerListener) obj, flagSet);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public androidx.media3.extractor.ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int currentMode = this.mode;
        return ExtractorFactoryWrappers.setSubtitleParserFactory(this, factory);
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Texture name 0 and the detach below leave the texture unattached to any GL context. The
        // buffer size follows the requested resolution, so frames match the size CameraX asked
        // for.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The result listener runs on the executor returned by CameraXExecutors.À() and is built
        // with both the surface and the texture. Those objects therefore stay reachable until the
        // request reports its result.
        surfaceRequest.provideSurface(surface, CameraXExecutors.À(), new SurfaceTextureReleaser(surface, 0, surfaceTexture));
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        // Both cache-key overloads ignore the mode: media3 DataSpecs go to MediaCacheKeys, legacy
        // ExoPlayer ones to CacheKeys.
        return MediaCacheKeys.resolveCacheKey(dataSpec);
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public String buildCacheKey(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
        return CacheKeys.resolveCacheKey(dataSpec);
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput) {
        // Ignores the mode and forwards all five arguments unchanged to BundledChunkExtractor.À.
        return BundledChunkExtractor.À(i, format, z, list, trackOutput);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Mode 11 casts obj for AppLovinNativeAdImpl.Ä. Mode 17 accepts only null, because Void
        // has no instances, and gives Boolean.TRUE. Mode 18 casts to TotalCaptureResult and gives
        // null. Any other mode expects a List and reports whether it contains Boolean.TRUE:
        // [false, true] gives true, and an empty list gives false.
        int i = this.mode;
        switch (i) {
            case 11:
                return AppLovinNativeAdImpl.Ä((com.applovin.impl.i5) obj);
            case 17: {
                Void ignored = (Void) obj;
                return Boolean.TRUE;
            }
            case 18: {
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
                return null;
            }
            default:
                return ((List) obj).contains(Boolean.TRUE);
        }
    }

    @Override // com.rallevex.recgo.InstanceFactory
    public Object newInstance() {
        // Modes 21 through 28 each return a fresh, empty collection; TreeMap and TreeSet use
        // natural ordering, and the two concurrent maps allow access from several threads. Any
        // other mode returns a new FlagHolder built with true.
        switch (this.mode) {
            case 21:
                return new LinkedHashMap<>();
            case 22:
                return new TreeMap<>();
            case 23:
                return new ConcurrentHashMap<>();
            case 24:
                return new ConcurrentSkipListMap<>();
            case 25:
                return new ArrayList<>();
            case 26:
                return new LinkedHashSet<>();
            case 27:
                return new TreeSet<>();
            case 28:
                return new ArrayDeque<>();
            default:
                return new FlagHolder(true);
        }
    }
}
