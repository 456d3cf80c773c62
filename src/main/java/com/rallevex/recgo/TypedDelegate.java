/*
 * Implements many callback and factory interfaces at once. The type code given at construction
 * chooses the branch in fromBundle, apply_2 and the two argument-less createExtractors overloads.
 * The other methods ignore it: they delegate straight to a helper or library call, or do nothing.
 * A type code that matches no case falls to each switch's default branch rather than failing, so
 * callers must pass the code meant for the interface they use.
 */
package com.rallevex.recgo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.utils.RingBuffer;
import androidx.camera.video.Recorder;
import androidx.camera.video.internal.OutputStorage;
import androidx.camera.video.internal.encoder.EncoderConfig;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class TypedDelegate implements SurfaceRequest.TransformationInfoListener,
        EncoderFactory,OutputStorage.Factory,
        Function, LazyCallback, ValueMapper, Consumer,
        ListenerSet.Event, Bundleable.Creator, ConvertMarker, ExceptionCallback,
        DelegateCallback,ExtractorsFactory, androidx.media3.extractor.ExtractorsFactory,
        RingBuffer.OnRemoveCallback, com.mbridge.msdk.tracker.f,
        com.mbridge.msdk.config.component.info.provider.listener.a {

    // selects which behaviour the shared methods perform
    public final int type;

    public TypedDelegate(int type) {
       this.type = type;
    }

    /**
     * The recorder is not stored; this constructor always sets type 0.
     */
    public TypedDelegate(Recorder recorder) {
       this.type = 0;
    }

    /**
     * Transformation info updates are ignored.
     */
    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {

    }

    @Override
    public EncoderImpl createEncoder(Executor executor, EncoderConfig encoderConfig,
                                     int bufferSize) throws InvalidConfigException {
        // Builds a fresh encoder on each call; an InvalidConfigException from the constructor
        // reaches the caller.
        return new EncoderImpl(executor, encoderConfig, bufferSize);
    }

    /**
     * Closes each image evicted from the ring buffer so its buffer is released; any other argument
     * type throws ClassCastException.
     */
    @Override
    public void onRemove(Object imageProxy) {
        ((ImageProxy) imageProxy).close();
    }

    /**
     * Errors are dropped without any handling.
     */
    @Override
    public void onError(Exception e) {

    }

    /**
     * Tells each player listener the first frame was rendered; the argument must be a
     * Player.Listener.
     */
    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onRenderedFirstFrame();
    }

    @Override
    public void accept(Object o) {
        SampleQueue.À((FormatDrmPair) o);
    }

    /**
     * Forwards the map to an SDK helper.
     */
    @Override
    public void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a.À(map);
    }

    @Override
    public void onProvider(Provider provider) {
        provider.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public boolean a(com.mbridge.msdk.tracker.e event) {
        return com.mbridge.msdk.config.component.common.metrics.a.À(event);
    }

    @Override
    public Object registerComponents(ComponentContainer componentContainer) {
        // Component registration is handed to a TransportRegistrar helper with the container.
        return TransportRegistrar.À(componentContainer);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
       // Codes 9 and 11 to 14 restore a rating or a timeline part; any other code, including 10,
       // restores a VideoSize.
       switch (type) {
           case 9:
               return StarRating.Á(bundle);
           case 11:
               return ThumbRating.Á(bundle);
           case 12:
               return Timeline.À(bundle);
           case 13:
               return Timeline.Period.À(bundle);
           case 14:
               return Timeline.Window.À(bundle);
           default:
               return VideoSize.À(bundle);
       }
    }

    @Override
    public Object apply_2(Object input) {
        List<CacheKey> result;
        switch (type) {
            // 3 returns the input unchanged.
            case 3:
                return input;
            case 5:
                List list = (List) input;
                return null;
            // Codes 25 to 28 and the default each pass the input to a different ad helper, and the
            // default covers every code not listed.
            case 25:
                return com.applovin.impl.sdk.ad.b.Â((com.applovin.impl.i5) input);
            case 26:
                return com.applovin.impl.sdk.ad.b.È((com.applovin.impl.i5) input);
            case 27:
                return com.applovin.impl.sdk.ad.b.Ó((com.applovin.impl.i5) input);
            case 28:
                return com.applovin.impl.sdk.ad.b.Ë((com.applovin.impl.i5) input);
            case 6:
                // Maps each cursor row to a CacheKey: column 1 is the required backend name,
                // column 2 the priority code, and column 3 optional Base64 extras.
                Cursor cursor = (Cursor) input;
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String backendName = cursor.getString(1);
                    if (backendName == null) {
                        // A null name aborts the whole read, and rows collected so far are
                        // discarded.
                        throw new NullPointerException("Null backendName");
                    }
                    KeyMetadata priorityMapping = PriorityMapping.fromValue(cursor.getInt(2));
                    byte[] extra = null;
                    String encoded = cursor.getString(3);
                    if (encoded != null) {
                        // Flag 0 is Base64.DEFAULT.
                        extra = Base64.decode(encoded, 0);
                    }
                    result.add(new CacheKey(backendName, extra, priorityMapping));
                }
                // An empty cursor yields an empty list; the cursor is left past its last row.
                return result;
            default:
                return com.applovin.impl.sdk.ad.b.Ï((com.applovin.impl.i5) input);
        }
    }
    @Override
    public androidx.media3.extractor.ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        // Passes this instance and the flag to Media3ExtractorsDefaults and returns what it
        // builds.
        return Media3ExtractorsDefaults.withFlags(this, i);
    }

    @Override
    public androidx.media3.extractor.ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
            boolean textTrackTranscodingEnabled) {
        // Passes this instance and the transcoding option to Media3ExtractorsDefaults and returns
        // what it builds.
        return Media3ExtractorsDefaults.withBooleanOption(
                this,
                textTrackTranscodingEnabled);
    }

    @Override
    public androidx.media3.extractor.ExtractorsFactory setSubtitleParserFactory(
            SubtitleParser.Factory subtitleParserFactory) {
        // Passes this instance and the parser factory to Media3ExtractorsDefaults and returns what
        // it builds.
        return Media3ExtractorsDefaults.withSubtitleParserFactory(this, subtitleParserFactory);
    }

    @Override
    public androidx.media3.extractor.Extractor[] createExtractors_3(Uri uri, Map map) {
        // The Uri-aware form does not read type; it hands this instance to the Media3 defaults
        // helper.
        return Media3ExtractorsDefaults.createExtractors(this, uri, map);
    }

    @Override
    public androidx.media3.extractor.Extractor[] createExtractors_2() {
        // On the Media3 side, 18 gives TS extractors and any other code gives WAV.
        switch (type) {
            case 18:
                return TsExtractor.À();
            default:

                return WavExtractor.À();
        }
    }

    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        // The ExoPlayer 2 side uses 17 for TS, so an instance with type 18 gets WAV here but TS
        // from createExtractors_2.
        switch (type) {
            case 17:
                return com.google.android.exoplayer2.extractor.ts.TsExtractor.À();
            default:
                return com.google.android.exoplayer2.extractor.wav.WavExtractor.À();

        }
    }

    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        // Does not read type; it hands this instance to the ExoPlayer 2 defaults helper.
        return Exo2ExtractorsDefaults.createExtractors(this, uri, map);
    }
}
