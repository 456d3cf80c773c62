/*
 * Offers one static hook that takes a RenderersFactory, an existing renderer, a handler and the
 * video, audio, text and metadata outputs; as written it returns null for every input.
 */
package com.rallevex.recgo;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public abstract class RendererFactory {
    public static Renderer createRenderer(RenderersFactory factory, Renderer original, Handler handler,
            VideoRendererEventListener videoListener, AudioRendererEventListener audioListener,
            TextOutput textOutput, MetadataOutput metadataOutput) {
        return null;
    }
}
