/*
 * One class implements many small factory and callback interfaces, and the type code fixed at
 * construction decides what each method does. It acts as a Firebase component factory, a bundle
 * creator, ExoPlayer 2 and Media3 extractor factories, ID3 frame predicates, a function and a
 * consumer. Every switch has a default branch, so any code gives some result from every method,
 * not only from the interfaces it is meant for.
 */
package com.rallevex.recgo;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiExtractorFactory implements ComponentFactory, Bundleable.Creator, ExtractorsFactory, androidx.media3.extractor.ExtractorsFactory, Id3Decoder.FramePredicate, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, Function, Consumer {
    /**
     * Read by every method's switch; codes a method doesn't list take its default branch.
     */
    public final int type;

    public MultiExtractorFactory(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object o) {
        ExecutorService executorService = ((ExecutorService) o);
        executorService.shutdown();
    }

    @Override
    public Object apply(Object o) {
        List list = ((List) o);
        ImageCapture.Defaults defaults = ImageCapture.Ü;
        return null;
    }

    @Override
    public Extractor[] createMedia3Extractors() {
        // Code 6 takes ExtractorFactoryWrappers.emptyExtractors(), 20 takes FlacExtractor's array
        // and 22 FlvExtractor's; any other code takes FragmentedMp4Extractor's.
        switch (type) {
            case 6:
                return ExtractorFactoryWrappers.emptyExtractors();
            case 20:
                return FlacExtractor.À();
            case 22:
                return FlvExtractor.À();
            default:
                return FragmentedMp4Extractor.Á();
        }
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Code 26 uses the ExoPlayer 2 Id3Decoder predicate and every other code uses the Media3
        // one, with all five ints passed through.
        switch (this.type) {
            case 26:
                return Id3Decoder.À(i, i2, i3, i4, i5);
            default:
                return androidx.media3.extractor.metadata.id3.Id3Decoder.À(i, i2, i3, i4, i5);
        }
    }

    @Override
    public androidx.media3.extractor.ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        // Both branches make the same call, so the type code does not change the result.
        switch (this.type) {
            case 6:
                return ExtractorFactoryWrappers.experimentalSetCodecsToParseWithinGopSampleDependencies(this, i);
            default:
                return ExtractorFactoryWrappers.experimentalSetCodecsToParseWithinGopSampleDependencies(this, i);
        }
    }

    @Override
    public androidx.media3.extractor.ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // Both branches make the same call for any type code.
        switch (this.type) {
            case 6:
                return ExtractorFactoryWrappers.experimentalSetTextTrackTranscodingEnabled(this, z);
            default:
                return ExtractorFactoryWrappers.experimentalSetTextTrackTranscodingEnabled(this, z);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Code 4 rebuilds through ExoPlaybackException and every other code through HeartRating.
        switch (type) {
            case 4:
                return ExoPlaybackException.À(bundle);
            default:
                return HeartRating.Á(bundle);
        }
    }

    @Override
    public androidx.media3.extractor.ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // Both branches make the same call for any type code.
        switch (this.type) {
            case 6:
                return ExtractorFactoryWrappers.setSubtitleParserFactory(this, factory);
            default:
                return ExtractorFactoryWrappers.setSubtitleParserFactory(this, factory);
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Codes 0 to 2 return the ScheduledExecutorService held by ExecutorsRegistrar fields À, Â
        // and Á, and code 3 returns UiThreadExecutor.INSTANCE. Code 11 delegates to
        // FirebaseInstallationsRegistrar. Codes 13 to 17 and every unlisted code delegate to
        // FirebaseSessionsRegistrar, each through a different static method that receives the
        // container.
        switch (type) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.À.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.Â.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.Á.get();
            case 3:
                LazyValue3 lazyValue3 = ExecutorsRegistrar.À;
                return UiThreadExecutor.INSTANCE;
            case 11:
                return FirebaseInstallationsRegistrar.À(componentContainer);
            case 13:
                return FirebaseSessionsRegistrar.Ä(componentContainer);
            case 14:
                return FirebaseSessionsRegistrar.Å(componentContainer);
            case 15:
                return FirebaseSessionsRegistrar.À(componentContainer);
            case 16:
                return FirebaseSessionsRegistrar.Á(componentContainer);
            case 17:
                return FirebaseSessionsRegistrar.Ã(componentContainer);
            default:
                return FirebaseSessionsRegistrar.Â(componentContainer);
        }
    }

    @Override
    public Extractor[] createMedia3Extractors(Uri uri, Map map) {
        // Both branches make the same call for any type code.
        switch (this.type) {
            case 6:
                return ExtractorFactoryWrappers.createExtractors(this, uri, map);
            default:
                return ExtractorFactoryWrappers.createExtractors(this, uri, map);
        }
    }

    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        switch (this.type) {
            case 5:
                return ExoExtractors.emptyExtractors();
            case 19:
                return com.google.android.exoplayer2.extractor.flac.FlacExtractor.À();
            case 21:
                return com.google.android.exoplayer2.extractor.flv.FlvExtractor.À();
            default:
                return com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor.À();
        }
    }

    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        // Both branches make the same call for any type code.
        switch (this.type) {
            case 5:
                return ExoExtractors.createExtractors(this, uri, map);
            default:
                return ExoExtractors.createExtractors(this, uri, map);
        }
    }
}
