package com.rallevex.recgo;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;

import java.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance plays one role, chosen by kind, and forwards to target. Every method casts target
 * to the type its role needs, so calling a method that does not match the stored target throws
 * ClassCastException.
 */
public final class ClickHandler implements AudioSink2, ObjectFactory3, ClipStateListener, MediaHandler, BrushListener, OnApplyWindowInsetsListener, EbmlProcessor, PlayerPreparedListener, SuccessContinuation, ActionListener, OnCompleteListener {
    public static final Utf8Validator defaultFactory = new Utf8Validator();
    public final int kind;
    public Object target;

    /**
     * The caller must pair kind with a target of the type that kind's methods cast to.
     */
    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The EBML callbacks forward unchanged to the MatroskaExtractor held in target.
     */
    @Override
    public void binaryElement(int i, int i2, ExtractorInput extractorInput) throws IOException {
        ((MatroskaExtractor) this.target).binaryElement(i, i2, extractorInput);
    }

    @Override
    public void endMasterElement(int i) throws ParserException {
        ((MatroskaExtractor) this.target).endMasterElement(i);
    }

    @Override
    public void floatElement(int i, double d) throws ParserException {
        ((MatroskaExtractor) this.target).floatElement(i, d);
    }

    /**
     * A null track fails fast with the uninitialized-property error instead of a
     * NullPointerException.
     */
    @Override
    public void flush() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.flush();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public int getElementType(int i) {
        return ((MatroskaExtractor) this.target).getElementType(i);
    }

    @Override
    public void integerElement(int i, long j) throws ParserException {
        ((MatroskaExtractor) this.target).integerElement(i, j);
    }

    @Override
    public boolean isLevel1Element(int i) {
        return ((MatroskaExtractor) this.target).isLevel1Element(i);
    }

    /**
     * Checks run in a fixed order: a failed task resumes with its exception, a cancelled one
     * cancels the continuation, and only a successful one reads getResult, which would throw on
     * the other two.
     */
    @Override
    public void onComplete(Task task) {
        SuspendLambda2 continuation = (SuspendLambda2) this.target;
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }

    /**
     * Starts the player and then the encoder. Any Throwable, including a missing encoder, is
     * routed to fail(..., false) and never propagates to the caller.
     */
    @Override
    public void onPrepared() {
        VideoExportThread videoExportThread = (VideoExportThread) this.target;
        Object obj;
        try {
            videoExportThread.player.start();
            VideoEncoder videoEncoder = videoExportThread.videoEncoder;
            if (videoEncoder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoEncoder");
                throw null;
            }
            // A null codec is tolerated, but the encoder is still marked started.
            MediaCodec mediaCodec = videoEncoder.codec;
            if (mediaCodec != null) {
                mediaCodec.start();
            }
            videoEncoder.started = true;
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            obj = kotlin.ResultKt.createFailure(th);
        }
        Throwable failure = ResultUtils2.exceptionOrNull(obj);
        if (failure != null) {
            videoExportThread.fail(failure, false);
        }
    }

    @Override
    public void pause() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public void play() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.play();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public void release() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.release();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public void startMasterElement(int i, long j, long j2) throws ParserException {
        ((MatroskaExtractor) this.target).startMasterElement(i, j, j2);
    }

    @Override
    public void stringElement(int i, String str) throws ParserException {
        ((MatroskaExtractor) this.target).stringElement(i, str);
    }

    /**
     * An I/O failure, a status outside 200..203 or an unparsable body leaves jSONObject2 null.
     * Then nothing is cached or published, and the returned task still completes with null.
     */
    @Override
    public Task then(Object obj) throws JSONException {
        JSONObject jSONObject;
        CrashRequest crashRequest = (CrashRequest) this.target;
        Logger2 spiCall = (Logger2) crashRequest.settingsSpiCall;
        RecordSetting settingsRequest = (RecordSetting) crashRequest.settingsRequest;
        spiCall.getClass();
        JSONObject jSONObject2 = null;
        try {
            HashMap params = Logger2.createQueryParams(settingsRequest);
            String str = spiCall.url;
            ClipDao request = new ClipDao(params, str);
            request.setHeader("User-Agent", "Crashlytics Android SDK/18.6.0");
            request.setHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            Logger2.applyHeaders(request, settingsRequest);
            Log.isLoggable("FirebaseCrashlytics", 3);
            params.toString();
            Log.isLoggable("FirebaseCrashlytics", 2);
            SettingsResponse response = request.execute();
            int code = response.code;
            Log.isLoggable("FirebaseCrashlytics", 2);
            // Only 200..203 responses carry a settings body
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                try {
                    jSONObject = new JSONObject(response.body);
                } catch (Exception unused) {
                    jSONObject = null;
                }
                jSONObject2 = jSONObject;
            }
        } catch (IOException unused2) {
        }
        if (jSONObject2 != null) {
            TrackerContract jsonParser = (TrackerContract) crashRequest.settingsJsonParser;
            jsonParser.getClass();
            // Only settings_version 3 uses the second parser. Any other version falls back to the
            // first.
            ClipSnapshot settings = ((jSONObject2.getInt("settings_version") != 3 ? new ListenerHolder(23) : new AppUtils(13)).parseConfig((EditState) jsonParser.target, jSONObject2));
            ClickHandler cachedSettings = (ClickHandler) crashRequest.cachedSettingsIo;
            long j = settings.expiresAtMillis;
            cachedSettings.getClass();
            Log.isLoggable("FirebaseCrashlytics", 2);
            FileWriter fileWriter = null;
            try {
                // The expiry is written into the JSON before caching, so a later read of the cache
                // file sees it. Write errors are ignored, and the in-memory settings are still
                // published.
                jSONObject2.put("expires_at", j);
                fileWriter = new FileWriter((File) cachedSettings.target);
                fileWriter.write(jSONObject2.toString());
                fileWriter.flush();
            } catch (Exception unused3) {
            } finally {
                FlowUtils.closeQuietly(fileWriter);
            }
            jSONObject2.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            String str2 = (String) settingsRequest.instanceId;
            SharedPreferences.Editor edit = ((Context) crashRequest.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", str2);
            edit.apply();
            ((AtomicReference) crashRequest.settings).set(settings);
            ((TaskCompletionSource) ((AtomicReference) crashRequest.settingsTask).get()).trySetResult(settings);
        }
        return Tasks.forResult(null);
    }

    /**
     * Writes the first i bytes of bArr. Only -6 (AudioTrack.ERROR_DEAD_OBJECT), or an
     * IllegalStateException mapped to it, triggers a rebuild. The data from this call is not
     * written again.
     */
    @Override
    public void writeData(int i, byte[] bArr) {
        int write;
        try {
            AudioTrack audioTrack = (AudioTrack) this.target;
            if (audioTrack != null) {
                write = audioTrack.write(bArr, 0, i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
                throw null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            write = -6;
        }
        if (write == -6) {
            // The replacement track is STREAM_MUSIC, 44100 Hz, CHANNEL_OUT_STEREO,
            // ENCODING_PCM_16BIT, a 16384-byte buffer and MODE_STREAM. It is stored in target, so
            // later calls use it.
            AudioTrack audioTrack2 = new AudioTrack(3, 44100, 12, 2, 16384, 1);
            this.target = audioTrack2;
            audioTrack2.play();
        }
    }

    @Override
    public void onStateChanged() {
        ((AudioTimeLineView) this.target).postInvalidate();
    }

    /**
     * An already wrapped source is returned as is, so the stroke inset is never applied twice.
     */
    public DataSource wrapSource(DataSource dataSource) {
        if (dataSource instanceof WrappedSource) {
            return dataSource;
        }
        return new TransformedSource(-((MaterialShapeDrawable) this.target).getStrokeInset(), dataSource);
    }

    /**
     * An IOException is swallowed, and whatever was written before it is returned.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            TypeAdapterRegistry registry;
            JsonValueEncoder encoder = new JsonValueEncoder(stringWriter, (registry = (TypeAdapterRegistry) this.target).adapterMap, (registry).typeMap, (registry).fallbackAdapter, (registry).serializeNulls);
            encoder.encodeValue(obj);
            encoder.ensureActive();
            encoder.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * The previous callback is removed before the new one is added, so repeated inset passes keep
     * exactly one callback. The insets are returned unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CancelableDialog dialog = (CancelableDialog) this.target;
        WindowInsetsHolder previous = dialog.insetsCallback;
        if (previous != null) {
            dialog.sheetBehavior.callbacks.remove(previous);
        }
        dialog.insetsCallback = new WindowInsetsHolder(dialog.sheetView, windowInsetsCompat);
        dialog.insetsCallback.setWindow(dialog.getWindow());
        dialog.sheetBehavior.addCallback(dialog.insetsCallback);
        return windowInsetsCompat;
    }

    @Override
    public FrameSource createAssetLoader(AssetManager assetManager, String str) {
        return new AssetFetcher(assetManager, str, 1);
    }

    public void requestSettings(SessionEvent sessionEvent) {
        ActionCallback transport = (ActionCallback) ((Provider) this.target).get();
        Encoding encoding = new Encoding("json");
        PayloadTransformer transformer = new PayloadTransformer(29, this);
        ((EncoderFactory2) transport).createEncoder("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new Event(sessionEvent, KeyMetadata.DEFAULT), new CursorMapper(15));
    }

    /**
     * Zooming out (f < 1) is always allowed. Zooming in is allowed only while the current scale is
     * below maxScale, and one step can overshoot it. For example, scale 2.9, max 3 and f 1.5 give
     * 4.35.
     */
    public void applyZoom(float f, float f2, float f3) {
        ImageZoomHelper zoomHelper = (ImageZoomHelper) this.target;
        if (zoomHelper.getScale() < zoomHelper.maxScale || f < 1.0f) {
            zoomHelper.getClass();
            zoomHelper.matrix.postScale(f, f, f2, f3);
            zoomHelper.applyMatrix();
        }
    }

    /**
     * Runs at most once per fragment. The flag is set before the callback, so a re-entrant call
     * returns early.
     */
    public void reportVideoSize() {
        PipRecordFragment fragment = (PipRecordFragment) this.target;
        if (fragment.sizeReported) {
            return;
        }
        fragment.sizeReported = true;
        FilterCallback callback = fragment.filterCallback;
        Long recordId = fragment.recordId;
        String str = fragment.outputPath;
        ViewBinding binding = fragment.binding;
        if (binding != null) {
            int videoWidth = binding.cameraLayout.getCameraView().getVideoWidth();
            ViewBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            callback.onVideoReady(recordId, str, new Size(videoWidth, binding2.cameraLayout.getCameraView().getVideoHeight()), fragment.recordMode);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Synchronized on the core and blocks until the crash task finishes, so concurrent crashes are
     * handled one at a time. Failures are swallowed so this handler never throws.
     */
    public void handleUncaughtException(CrashRequest crashRequest, Thread thread, Throwable th) {
        ReportingCore reportingCore = (ReportingCore) this.target;
        synchronized (reportingCore) {
            Objects.toString(th);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            try {
                TaskWaiter.awaitTask(reportingCore.worker.submit(new CrashHandlingTask(reportingCore, System.currentTimeMillis(), th, thread, crashRequest)));
            } catch (Exception unused) {
            }
        }
    }

    /**
     * No values means no change, and no map is created. Values are appended in order to the
     * builder for str, and each entry is checked against null together with its key.
     */
    public void addToListMap(String str, Object... objArr) {
        Iterable values = Arrays.asList(objArr);
        Iterator it = values.iterator();
        if (it.hasNext()) {
            LinkedHashMapHolder map = (LinkedHashMapHolder) this.target;
            if (map == null) {
                map = LinkedHashMapHolder.create();
                this.target = map;
            }
            com.google.common.collect.ImmutableList.Builder builder = (com.google.common.collect.ImmutableList.Builder) map.get(str);
            if (builder == null) {
                // Initial capacity is max(4, count): 2 values give 4, and 10 values give 10.
                builder = com.google.common.collect.ImmutableList.builderWithExpectedSize(values instanceof Collection ? Math.max(4, ((Collection) values).size()) : 4);
                LinkedHashMapHolder current = (LinkedHashMapHolder) this.target;
                if (current == null) {
                    current = LinkedHashMapHolder.create();
                    this.target = current;
                }
                current.put(str, builder);
            }
            do {
                Object next = it.next();
                FlowUtils.checkEntryNotNull(str, next);
                builder.add(next);
            } while (it.hasNext());
        }
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON.
     */
    public JSONObject readCachedSettings() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream fileInputStream;
        try {
            File file = (File) this.target;
            JSONObject object = null;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                try {
                    JSONObject jSONObject = new JSONObject(FlowUtils.readString(fileInputStream));
                    object = jSONObject;
                } catch (Exception unused) {
                } finally {
                    FlowUtils.closeQuietly(fileInputStream);
                }
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
            }
            return object;
        } catch (Exception unused2) {
            return null;
        }
    }

    /**
     * Copies the stream into the file through a pooled 64 KiB buffer. The result is true only once
     * end of stream is reached. The buffer goes back to the pool on every path, and the input
     * stream is left open.
     */
    @Override
    public boolean encode(Object obj, File file, DecodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BitmapPoolCache arrayPool = (BitmapPoolCache) this.target;
        byte[] buffer = (byte[]) arrayPool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int i = inputStream.read(buffer);
                if (i != -1) {
                    outputStream.write(buffer, 0, i);
                } else {
                    outputStream.close();
                    success = true;
                    break;
                }
            }
        } catch (IOException unused) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            arrayPool.put(buffer);
        }
        return success;
    }

    /**
     * Kind 2 loads assets and kind 9 wraps the ListenerHolder. Every other kind expects a
     * ClickHandler in target.
     */
    @Override
    public ResourceHolder createLoader(ModelLoaderRegistry registry) {
        switch (this.kind) {
            case 2:
                return new AssetModelLoader((AssetManager) this.target, this);
            case 9:
                return new FactoryHolder(1, (ListenerHolder) this.target);
        }
        return new HttpUrlModelLoader((ClickHandler) this.target);
    }

    /**
     * Leaves target null. addToListMap creates its map lazily on first use.
     */
    public ClickHandler(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 15 wraps a kind 22 handler, which holds a 500-entry LRU cache; createLoader's default
     * branch casts to that handler.
     */
    public ClickHandler(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.target = new ListenerHolder(22);
                break;
            case 15:
                this.target = new ClickHandler(22);
                break;
            case 22:
                this.target = new LruModelCache(500L);
                break;
            default:
                SchemaRegistry registry = SchemaRegistry.DEFAULT;
                InfoFactory[] factories = {GeneratedInfoFactory.INSTANCE, defaultFactory};
                ClickCallbacks factory = new ClickCallbacks(factories);
                Charset charset = CharsetHolder.DEFAULT_CHARSET;
                this.target = factory;
                break;
        }
    }

    /**
     * Copies the map and makes it read-only, so later changes to holder.map are not seen.
     */
    public ClickHandler(MapHolder holder) {
        this.kind = 14;
        this.target = Collections.unmodifiableMap(new HashMap(holder.map));
    }

    /**
     * This is the settings cache file that then writes and readCachedSettings reads.
     */
    public ClickHandler(CallbackHolder holder) {
        this.kind = 7;
        this.target = new File((File) holder.filesDir, "com.crashlytics.settings.json");
    }

    public ClickHandler(Context context) {
        this.kind = 17;
        AdLoaderHolder loaderHolder = new AdLoaderHolder(context, 3);
        this.target = loaderHolder;
    }
}
