/*
 * One class implements many single-purpose factory, predicate and callback interfaces from
 * ExoPlayer 2, Media3, AndroidX and other libraries. The int kind, fixed at construction, is its
 * only state. Methods with several implementations switch on kind, and the others ignore it. Each
 * method hands its work to a static library method or helper and returns that result.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.mbridge.msdk.config.component.log.LogCpt;

import java.util.List;
import java.util.Map;

public final class ExtractorAdapter implements com.mbridge.msdk.tracker.f, LoudnessCodecController.LoudnessParameterUpdateListener, ExtractorsFactory, androidx.media3.extractor.ExtractorsFactory, Callback, Bundleable.Creator, ChunkExtractor.Factory, ProgressiveMediaExtractor.Factory, com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory, Id3Decoder.FramePredicate, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, LazyCallback, OSSAuthCredentialsProvider.AuthDecoder, Function {
    /**
     * The switches below name kinds 2, 13, 17 and 19 for ExoPlayer 2 extractors, 3, 14, 18 and 20
     * for Media3 extractors, 6 to 9 and 23 to 25 for bundle creators, 4 for codec scoring and 15
     * for the ID3 predicate. Any other value takes each switch's default branch.
     */
    public final int kind;

    public ExtractorAdapter(int i) {
        this.kind = i;
    }

    @Override // com.mbridge.msdk.tracker.f
    public final boolean a(com.mbridge.msdk.tracker.e eVar) {
        return LogCpt.À(eVar);
    }

    /**
     * Casts the argument to Void, so anything other than null throws ClassCastException. It
     * returns the same static ProcessCameraProvider value on every call.
     */
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        Void unused = (Void) obj;
        return ProcessCameraProvider.Á;
    }

    /**
     * Kind 3 returns MatroskaExtractor's array, 14 Mp3Extractor's, 18 Mp4Extractor's and 20
     * OggExtractor's. Every other kind, including the ExoPlayer 2 kinds 2, 13, 17 and 19, falls
     * through to PsExtractor.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createMedia3Extractors() {
        switch (this.kind) {
            case 3:
                return MatroskaExtractor.Á();
            case 14:
                return Mp3Extractor.À();
            case 18:
                return Mp4Extractor.Â();
            case 20:
                return OggExtractor.À();
            default:
                return PsExtractor.À();
        }
    }

    /**
     * Both progressive-extractor factories ignore kind. The Media3 one passes playerId on, and the
     * ExoPlayer 2 one below builds a new MediaParserExtractorAdapter on each call.
     */
    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.À(playerId);
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final com.google.android.exoplayer2.source.ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        return new com.google.android.exoplayer2.source.MediaParserExtractorAdapter();
    }

    /**
     * Identity decoding: the input string comes back as is.
     */
    @Override // com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider.AuthDecoder
    public final String decode(String str) {
        return str;
    }

    /**
     * Kind 15 uses the ExoPlayer 2 Mp3Extractor predicate and every other kind the Media3 one. All
     * five ints are passed through unchanged.
     */
    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.kind) {
            case 15:
                return com.google.android.exoplayer2.extractor.mp3.Mp3Extractor.Á(i, i2, i3, i4, i5);
            default:
                return Mp3Extractor.Á(i, i2, i3, i4, i5);
        }
    }

    /**
     * This switch and the three others with only a default branch ignore kind. Each hands this
     * factory and its argument to an ExtractorFactoryWrappers helper and returns what the helper
     * gives back.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final androidx.media3.extractor.ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        switch (this.kind) {
            default:
                return ExtractorFactoryWrappers.withFlags(this, i);
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final androidx.media3.extractor.ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        switch (this.kind) {
            default:
                return ExtractorFactoryWrappers.withBooleanOption(this, z);
        }
    }

    /**
     * Kinds 6, 7, 8 and 9 read a MediaItem, its ClippingProperties, its LiveConfiguration or a
     * MediaMetadata; 23, 24 and 25 read a PercentageRating, PlaybackParameters or
     * Player.PositionInfo. Any other kind passes the bundle to Rating, so the kind must match the
     * bundle's contents.
     */
    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 6:
                return MediaItem.À(bundle);
            case 7:
                return MediaItem.ClippingProperties.À(bundle);
            case 8:
                return MediaItem.LiveConfiguration.À(bundle);
            case 9:
                return MediaMetadata.À(bundle);
            case 23:
                return PercentageRating.Á(bundle);
            case 24:
                return PlaybackParameters.À(bundle);
            case 25:
                return Player.PositionInfo.À(bundle);
            default:
                return Rating.À(bundle);
        }
    }

    /**
     * obj must be a MediaCodecInfo or the cast throws. Kind 4 is scored by one MediaCodecUtil
     * method and every other kind by a second one.
     */
    @Override
    public final int getScore(Object obj) {
        int i = this.kind;
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        switch (i) {
            case 4:
                return MediaCodecUtil.Á(mediaCodecInfo);
            default:
                return MediaCodecUtil.Â(mediaCodecInfo);
        }
    }

    /**
     * Hands the loudness Bundle back unchanged through BundleHelper.passThrough.
     */
    @Override // androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener
    public final Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return BundleHelper.passThrough(bundle);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final androidx.media3.extractor.ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        switch (this.kind) {
            default:
                return ExtractorFactoryWrappers.withSubtitleParserFactory(this, factory);
        }
    }

    /**
     * Empty body: provider changes have no effect here.
     */
    @Override
    public final void onProviderChanged(Provider provider) {
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createMedia3Extractors(Uri uri, Map map) {
        switch (this.kind) {
            default:
                return ExtractorFactoryWrappers.createExtractors(this, uri, map);
        }
    }

    /**
     * Mirrors the Media3 switch for ExoPlayer 2 types: 2 Matroska, 13 MP3, 17 MP4 and 19 Ogg, with
     * every other kind, including 3, 14, 18 and 20, falling through to PsExtractor.
     */
    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        switch (this.kind) {
            case 2:
                return com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor.À();
            case 13:
                return com.google.android.exoplayer2.extractor.mp3.Mp3Extractor.À();
            case 17:
                return com.google.android.exoplayer2.extractor.mp4.Mp4Extractor.Á();
            case 19:
                return com.google.android.exoplayer2.extractor.ogg.OggExtractor.À();
            default:
                return com.google.android.exoplayer2.extractor.ts.PsExtractor.À();
        }
    }

    /**
     * The argument is not stored. This constructor only fixes kind at 26, which no switch names,
     * so every kind-based method takes its default branch.
     */
    public ExtractorAdapter(IndexedSystemBarAction indexedSystemBarAction) {
        this.kind = 26;
    }

    /**
     * Ignores kind and passes all five arguments straight to MediaParserChunkExtractor.
     */
    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput) {
        return MediaParserChunkExtractor.À(i, format, z, list, trackOutput);
    }

    /**
     * Ignores kind; ExoExtractors builds the array from this factory, the uri and the map.
     */
    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final com.google.android.exoplayer2.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            default:
                return ExoExtractors.createExtractors(this, uri, map);
        }
    }
}
