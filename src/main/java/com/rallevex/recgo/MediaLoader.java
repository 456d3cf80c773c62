/*
 * Turns clips into bitmaps and texture frame lists for rendering. Still images are decoded with
 * downsampling below maxSize, animated sources are decoded frame by frame through FrameSequence,
 * and text is laid out and drawn into a bitmap. Text also stands in when an image cannot be opened
 * or yields no size. Each bitmap result is paired with the part of the scale that the caller still
 * has to apply. setMaxSize must run before any text path, because it creates the TextLayoutBuilder
 * those paths require, and the shared services behind the LazyValue fields are built on first
 * access.
 */
package com.rallevex.recgo;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.TextSource;
import com.rallevex.player.ui.panel.music.Music;
import com.rallevex.player.ui.panel.music.MusicType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.yorek.glide.framesequence.FrameSequence;

public final class MediaLoader {
    public TextLayoutBuilder textDecoder;
    public final Context mContext;
    /**
     * -1 until setMaxSize runs; loadImage treats it as an exclusive upper bound on each side of a
     * decoded image.
     */
    public int maxSize;
    public final CoroutineScope scope;
    public final LazyValue mediaComponent$delegate;
    public final LazyValue mImageLoader$delegate;
    public final LazyValue mByteResourceOpener$delegate;
    public final LazyValue mMusicLoader$delegate;
    public final LazyValue fontStorage;
    public final HashMap rendererMap;
    /**
     * Per-id counters written by increaseCount, keyed by boxed ints.
     */
    public final HashMap cacheMap;
    public final LazyValue renderSource$delegate;

    public MediaLoader(Context context, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.mContext = context;
        this.maxSize = -1;
        this.scope = scope;
        mediaComponent$delegate = new LazyValue(new ServiceFactory(5));
        mImageLoader$delegate = new LazyValue(new LazyServiceFactory(context, this, 0));
        mByteResourceOpener$delegate = new LazyValue(new LazyServiceFactory(context, this, 1));
        mMusicLoader$delegate = new LazyValue(new LazyServiceFactory(context, this, 2));
        fontStorage = new LazyValue(new LazyServiceFactory(context, this, 3));
        rendererMap = new HashMap<>();
        cacheMap = new HashMap<>();
        renderSource$delegate = new LazyValue(new RenderSource(context, 1));
    }

    /**
     * Draws str in white on a transparent ARGB_8888 bitmap as wide as its widest newline-separated
     * line and returns it with scale 1. Throws if setMaxSize has not created textDecoder yet.
     */
    public final Pair textToBitmap(String str) {
        TextLayoutBuilder decoder = this.textDecoder;
        if (decoder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textDecoder");
            throw null;
        }
        Iterable lines = (Iterable) kotlin.text.StringsKt.split(str, new String[]{"\n"}, false, 0);
        ArrayList widths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(lines, 10));
        for (String line : (Iterable<String>) lines) {
            // Rounded up before the int cast, so a 10.2px line gets 11px rather than 10px and
            // keeps its last glyph.
            widths.add(Float.valueOf((float) Math.ceil(decoder.getPaint().measureText(line))));
        }
        Float widest = widths.isEmpty() ? null : (Float) java.util.Collections.max(widths);
        // Example: lines measuring 20.3px and 40.7px round to 21 and 41, so the layout is 41px
        // wide. An empty string measures 0 and is clamped to 1, so the layout and bitmap never get
        // a width of 0.
        int width = Math.max(widest != null ? (int) widest.floatValue() : 0, 1);
        decoder.getPaint().setTextSize(decoder.getTextSize());
        Layout layout = StaticLayout.Builder.obtain(str, 0, str.length(), decoder.getPaint(), width).build();
        Intrinsics.checkNotNullExpressionValue(layout, "build(...)");
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        // -1 is 0xFFFFFFFF, which is opaque white.
        layout.getPaint().setColor(-1);
        layout.draw(canvas);
        Float scale = 1.0F;
        return new Pair(bitmap, scale);
    }

    /**
     * Decodes the clip's image with a power-of-two sample size so both sides end up below maxSize.
     * It draws str as text instead when the bounds pass finds no width. Every exception, checked
     * ones included, is rethrown unchanged through sneakyThrow.
     */
    public final Pair loadImage(Clip clip, String str) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass reads only the image header into options. It consumes the stream, so
            // the real decode below opens a second one.
            options.inJustDecodeBounds = true;
            InputStream stream = openStream(clip);
            Bitmap bitmap = null;
            if (stream != null) {
                // On failure the stream is closed with the throwable attached before it is
                // rethrown; on success it is closed right after.
                try {
                    BitmapFactory.decodeStream(stream, null, options);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(stream, th);
                    }
                }
                stream.close();
            }
            int outWidth = options.outWidth;
            // outWidth stays 0 when there is no stream and is -1 when the data is not a decodable
            // image, and either one triggers the text fallback.
            if (outWidth <= 0) {
                return textToBitmap(str);
            }
            int outHeight = options.outHeight;
            // Double the sample size until both sides fall below maxSize.
            while (true) {
                int sampledWidth = outWidth / sampleSize;
                int limit = maxSize;
                // Example: a 4000x3000 image with maxSize 2048 fails at sample 1 (4000) and passes
                // at 2 (2000 and 1500), so it decodes at 2000x1500. The test is strict, so a
                // 2048px side with maxSize 2048 still gets sample 2.
                if (sampledWidth < limit && outHeight / sampleSize < limit) {
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    options.inPreferredConfig = config;
                    clip.getMediaSource().getUri();
                    InputStream decodeStream = openStream(clip);
                    if (decodeStream != null) {
                        try {
                            bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(decodeStream, th);
                            }
                        }
                        decodeStream.close();
                    }
                    // Throws NullPointerException if the second open returned null or the decoder
                    // produced no bitmap.
                    Intrinsics.checkNotNull(bitmap);
                    // The decoder can return a config other than the requested one. Such bitmaps
                    // are copied to an immutable ARGB_8888 bitmap, so this path returns only that
                    // format.
                    Bitmap result = bitmap.getConfig() != config ? bitmap.copy(config, false) : bitmap;
                    Float scale = 1.0F;
                    return new Pair(result, scale);
                }
                sampleSize *= 2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws the clip's text, outline first and fill second, into a bitmap no larger than the
     * decoder's maxSize on either side. It returns the bitmap with the part of the clip's scale
     * that was not baked into it. Requires setMaxSize to have run and the clip to have a text
     * source.
     */
    public final Pair renderTextClip(Clip clip) {
        TextLayoutBuilder decoder = this.textDecoder;
        if (decoder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textDecoder");
            throw null;
        }
        Layout layout = decoder.buildLayout(clip);
        TextSource textSource = clip.getMediaSource().getTextSource();
        Intrinsics.checkNotNull(textSource);
        int width = layout.getWidth();
        TextSource textSource2 = clip.getMediaSource().getTextSource();
        Intrinsics.checkNotNull(textSource2);
        // The stroke reaches past the glyphs on both sides, so twice its width is added to each
        // dimension.
        int strokeWidth = textSource2.getStrokeWidth() * 2 + width;
        int height = layout.getHeight();
        TextSource textSource3 = clip.getMediaSource().getTextSource();
        Intrinsics.checkNotNull(textSource3);
        int strokeHeight = textSource3.getStrokeWidth() * 2 + height;
        float fullWidth = strokeWidth;
        float fullHeight = strokeHeight;
        float ratio = fullWidth / fullHeight;
        float scale = clip.getScale();
        float limit = decoder.maxSize;
        float extraScale = 1.0F;
        // Example: a 400x100 layout with stroke 10 becomes 420x120. At clip scale 3 that is 1260,
        // which exceeds a limit of 1024, and the ratio 3.5 picks the width. The scale becomes
        // 1024/420 ≈ 2.44, the bitmap is 1024x292, and about 1.23 is returned for the caller to
        // apply.
        if (fullWidth * scale > limit || fullHeight * scale > limit) {
            scale = ratio > 1.0F ? limit / fullWidth : limit / fullHeight;
            extraScale = clip.getScale() / scale;
        }
        Bitmap createBitmap = Bitmap.createBitmap((int) (fullWidth * scale), (int) (fullHeight * scale), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Matrix matrix = new Matrix();
        Canvas canvas = new Canvas(createBitmap);
        layout.getPaint().setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment each line is drawn around x = 0, so shifting by half the canvas
        // width centres it. The whole layout is then scaled about the canvas centre.
        matrix.postTranslate(canvas.getWidth() / 2.0f, (canvas.getHeight() - layout.getHeight()) / 2.0f);
        matrix.postScale(scale, scale, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
        // A stroke colour of 0 skips the outline. Otherwise the outline is drawn first so that the
        // fill drawn over it stays on top.
        if (textSource.getStrokeColor() != 0) {
            layout.getPaint().setColor(textSource.getStrokeColor());
            layout.getPaint().setStyle(Paint.Style.STROKE);
            layout.getPaint().setStrokeWidth(textSource.getStrokeWidth());
            // Each pass saves and restores the canvas, so the matrix is applied once per draw and
            // does not compound.
            int save = canvas.save();
            canvas.concat(matrix);
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The style is reset to FILL because the paint belongs to the layout and is still in
        // STROKE if the outline pass ran.
        layout.getPaint().setColor(textSource.getTextColor());
        layout.getPaint().setStyle(Paint.Style.FILL);
        int save2 = canvas.save();
        canvas.concat(matrix);
        layout.draw(canvas);
        canvas.restoreToCount(save2);
        Float resultScale = extraScale;
        return new Pair(createBitmap, resultScale);
    }

    /** The editor's filter list (filter.json, the unfiltered entry first), loaded once on first use. */
    @SuppressWarnings("unchecked")
    public final LazyValue<java.util.List<com.rallevex.player.ui.panel.filter.Filter>> getFilters() {
        return (LazyValue<java.util.List<com.rallevex.player.ui.panel.filter.Filter>>) (LazyValue) mImageLoader$delegate;
    }

    public final com.squareup.moshi.Moshi getMoshi() {
        return (com.squareup.moshi.Moshi) mediaComponent$delegate.getValue();
    }

    /**
     * Local tracks return their stored uri unchanged. Other types resolve to the cache directory,
     * then the type id, then the file name, and the type folder is created on demand. The file
     * itself need not exist.
     */
    public final String getMusicPath(MusicType type, Music music) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(music, "music");
        MusicCacheChecker musicLoader = (MusicCacheChecker) mMusicLoader$delegate.getValue();
        if (Intrinsics.areEqual(type.getId(), "local")) {
            return music.getRemoteFileNameOrLocalUri();
        }
        File dir = new File((String) musicLoader.cacheDirectory.getValue(), type.getId());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String absolutePath = new File(dir, music.getRemoteFileNameOrLocalUri()).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    /** The sticker files (lazy kind 1). */
    /** The local-audio query (MediaQueryConfig) the music list reads. */
    public final LazyValue<MediaQueryConfig> getTextureLazy() {
        return (LazyValue<MediaQueryConfig>) (LazyValue) renderSource$delegate;
    }

    /** The music cache (MusicCacheChecker): which tracks are downloaded. */
    public final LazyValue<MusicCacheChecker> getMusicDirLazy() {
        return (LazyValue<MusicCacheChecker>) (LazyValue) mMusicLoader$delegate;
    }

    public final Context getContext() {
        return mContext;
    }

    public final StickerFileManager getStickerManager() {
        return (StickerFileManager) mByteResourceOpener$delegate.getValue();
    }

    public final FontStore getVideoLoader() {
        return (FontStore) fontStorage.getValue();
    }

    /**
     * An id of -1 is ignored. Any other id's counter starts from 0, so the first call stores 1.
     */
    public final void increaseCount(int id) {
        if (id != -1) {
            Integer key = id;
            Integer lookupKey = id;
            HashMap map = cacheMap;
            Object count = map.get(lookupKey);
            map.put(key, ((Number) (count == null ? Integer.valueOf(0) : count)).intValue() + 1);
        }
    }

    /**
     * Returns null when IndexChecks.isValid rejects the uri. FILE sources are opened as
     * paths, and all other sources go through the content resolver.
     */
    public final InputStream openStream(Clip clip) throws FileNotFoundException {
        String uri = clip.getMediaSource().getUri();
        Context context = mContext;
        if (!IndexChecks.isValid(context, uri)) {
            return null;
        }
        if (clip.getMediaSource().getType() == SourceType.FILE) {
            return new FileInputStream(clip.getMediaSource().getUri());
        }
        return context.getContentResolver().openInputStream(Uri.parse(clip.getMediaSource().getUri()));
    }

    /**
     * Later calls change only the maxSize that loadImage reads. The TextLayoutBuilder is built
     * once with the first size and is not rebuilt.
     */
    public final void setMaxSize(int size) {
        maxSize = size;
        if (textDecoder == null) {
            textDecoder = new TextLayoutBuilder(this, size);
        }
    }

    /**
     * Decodes up to 50 frames of an animated source, or 1 for previews. It hands each frame to
     * callback to make a GlTexture and returns the frames with their start times and the total
     * duration. When no stream can be opened, it returns a single text frame drawn from str with
     * duration 0.
     */
    public final ImageMuxState loadFrames(Clip clip, String str, ValueCallback3 callback) throws IOException {
        InputStream openStream = openStream(clip);
        if (openStream == null) {
            GlTexture texture = (GlTexture) callback.invoke(textToBitmap(str).getFirst());
            List frames = AppHelpers.singletonList2(new ImageFrame(0L, texture));
            return new ImageMuxState(0L, frames, false);
        }
        FrameSequence decodeStream = FrameSequence.decodeStream(openStream);
        // Previews only decode the first frame.
        int limit = clip.isPreview() ? 1 : 50;
        int min = Math.min(decodeStream.getFrameCount(), limit);
        decodeStream.getWidth();
        decodeStream.getHeight();
        clip.setWidth(decodeStream.getWidth());
        clip.setHeight(decodeStream.getHeight());
        // One scratch bitmap and one native state serve every frame. Each frame is copied out, so
        // the next decode can overwrite the scratch bitmap.
        FrameSequence.State createState = decodeStream.createState();
        ArrayList arrayList = new ArrayList<>();
        Bitmap createBitmap = Bitmap.createBitmap(decodeStream.getWidth(), decodeStream.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        int index = 0;
        long timestamp = 0L;
        try {
            for (; index < min; index++) {
                System.currentTimeMillis();
                int previousIndex = index - 1;
                Bitmap.Config config = createBitmap.getConfig();
                Bitmap.Config argb = Bitmap.Config.ARGB_8888;
                if (config != argb) {
                    throw new IllegalArgumentException("Bitmap passed must be non-null and ARGB_8888");
                }
                long nativeState = createState.nativeState;
                if (nativeState == 0L) {
                    throw new IllegalStateException("attempted to draw destroyed FrameSequenceState");
                }
                // Passing the previous index lets the decoder build on the frame already in the
                // scratch bitmap. A return of -1 ends the loop early.
                long delay = FrameSequence.nativeGetFrame(nativeState, index, createBitmap, previousIndex, 1);
                if (delay == -1L) {
                    break;
                }
                Bitmap frame = createBitmap.copy(argb, false);
                Intrinsics.checkNotNull(frame);
                // The copy is recycled as soon as callback returns, so callback has to finish with
                // the bitmap before returning.
                GlTexture texture = (GlTexture) callback.invoke(frame);
                arrayList.add(new ImageFrame(timestamp, texture));
                frame.recycle();
                // The delay is stored times 1000. Example: three frames with a delay of 100 each
                // start at 0, 100000 and 200000, and the total returned is 300000.
                timestamp += delay * 1000L;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(openStream, th);
            }
        }
        openStream.close();
        createBitmap.recycle();
        // The native state is destroyed once and then zeroed, so nothing can draw with it or
        // destroy it again.
        long remainingState = createState.nativeState;
        if (remainingState != 0L) {
            FrameSequence.nativeDestroyState(remainingState);
            createState.nativeState = 0L;
        }
        // A failure here is caught and discarded, so the frames already built are still returned.
        try {
            openStream.close();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        boolean preview = clip.isPreview();
        return new ImageMuxState(timestamp, arrayList, preview);
    }

    /**
     * Throws any Throwable without declaring it. The RuntimeException return type exists only so
     * callers can write throw sneakyThrow(...) and the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
