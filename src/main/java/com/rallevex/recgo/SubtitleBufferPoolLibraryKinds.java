/*
 * Gathers adapter methods that each cast the object held in target to the type they need and pass
 * their arguments on. Where one method serves several types, a kind number picks the type. Most
 * bodies are a single forwarding call. execute holds real logic: it runs SQLite reads, deletes and
 * updates inside one transaction per kind. then also holds logic: it turns a Task's outcome into a
 * Boolean.
 */
package com.rallevex.recgo;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.internal.Util;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of SubtitleBufferPool
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from SubtitleBufferPool.java.
final class SubtitleBufferPoolLibraryKinds {

    // ---- from SubtitleBufferPool.java (lines 85-87, 94-261, 281-310, 317-324 of that file before the move)
    // (switch context of the SubtitleBufferPool method these cases came from)
    void switchContext() throws Throwable {
        switch (0) {
            case 22:
                SubtitleExtractor.À((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
        }
    }
    /**
     * The target's result is cast to FutureValue, so any other returned type throws
     * ClassCastException.
     */
    @Override public FutureValue apply(Object obj) {
        return (FutureValue) ((LambdaDispatcher) this.target).invoke(obj);
    }

    @Override public void consume(long j, ParsableByteArray parsableByteArray) {
        // Kind 0 forwards to the MP4 extractor. Every other kind treats target as a SeiReader.
        switch (this.kind) {
            case 0:
                FragmentedMp4Extractor.Â((FragmentedMp4Extractor) this.target, j, parsableByteArray);
                return;
            default:
                SeiReader.À((SeiReader) this.target, j, parsableByteArray);
                return;
        }
    }

    /**
     * Passes the listener held in target and the call to Util.À and returns what that gives.
     */
    @Override public com.applovin.shadow.okhttp3.EventListener create(Call call) {
        return Util.À((com.applovin.shadow.okhttp3.EventListener) this.target, call);
    }

    /**
     * Forwards the definition together with the factory held in target; the fully qualified method
     * further down does the same for the exoplayer2 types.
     */
    @Override public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.À((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Forwards the ExtractorsFactory held in target and the player id to
        // ProgressiveMediaSource.Factory.À.
        return ProgressiveMediaSource.Factory.À((ExtractorsFactory) this.target, playerId);
    }

    /**
     * Kind 25 reads dropped-event counts, 26 purges old events, and any other kind resets the
     * dropped counts. Each branch runs in one transaction that commits only if
     * setTransactionSuccessful is reached. An exception leaves the tables unchanged.
     */
    @Override public Object execute() {
        switch (this.kind) {
            case 25:
                DatabaseProvider store = (DatabaseProvider) (Task2) this.target;
                // getClass() on the store throws NullPointerException when target is null, before
                // any transaction begins.
                store.getClass();
                int i = Result2.DEFAULT_CODE;
                // The builder starts with no header, footer or entries and an empty label. It goes
                // with a new map and the store into a RowMapper of kind 9, and the Result2 that
                // mapCursor gives is what this kind returns.
                MessengerHolder builder = new MessengerHolder();
                builder.header = null;
                builder.entries = new ArrayList();
                builder.footer = null;
                builder.label = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    Result2 result = (Result2) DatabaseProvider.mapCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowMapper(9, store, hashMap, builder));
                    // The result is returned only after the commit is marked. The finally block
                    // then ends the transaction.
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            case 26:
                ManagedCloseable managedCloseable = (ManagedCloseable) this.target;
                // The same target is reached first as a ManagedCloseable and then as a
                // DatabaseProvider, so it has to be both.
                DatabaseProvider globalStatusProvider = (DatabaseProvider) managedCloseable;
                // Example: clock 10000 and maxAgeMillis 3000 give cutoff 7000. Rows with
                // timestamp_ms below 7000 are counted, then deleted.
                long cutoff = globalStatusProvider.clock.getTime() - globalStatusProvider.config.maxAgeMillis;
                SQLiteDatabase eventsDatabase = globalStatusProvider.getDatabase();
                eventsDatabase.beginTransaction();
                try {
                    // The cutoff goes in as a bound ? argument, and the same array serves both the
                    // count and the delete.
                    String[] strArr = {String.valueOf(cutoff)};
                    // Counting per transport and deleting use the same cutoff inside one
                    // transaction, so the recorded counts match the rows removed.
                    Cursor rawQuery = eventsDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        Cursor cursor = rawQuery;
                        while (cursor.moveToNext()) {
                            // Column 0 is the count and column 1 the transport name: three rows of
                            // transport t older than the cutoff record 3 for t with reason
                            // MESSAGE_TOO_OLD.
                            int i2 = cursor.getInt(0);
                            globalStatusProvider.recordDroppedEvents(i2, EventReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        // The cursor is closed even when recording a count throws.
                        rawQuery.close();
                    }
                    int delete = eventsDatabase.delete("events", "timestamp_ms < ?", strArr);
                    eventsDatabase.setTransactionSuccessful();
                    // Returns the number of rows deleted.
                    return delete;
                } finally {
                    eventsDatabase.endTransaction();
                }
            default:
                // Here target is a CleanupRequest, and its store field holds the provider.
                DatabaseProvider globalStatusProvider2 = (DatabaseProvider) ((CleanupRequest) this.target).store;
                // The clock is read once, and its time is written into the UPDATE text as a number
                // rather than as a bound argument.
                SQLiteDatabase stateDatabase = globalStatusProvider2.getDatabase();
                stateDatabase.beginTransaction();
                try {
                    // Clearing the counts and stamping the upload time commit together or not at
                    // all.
                    stateDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    // There is no WHERE clause, so every row of global_log_event_state gets the
                    // current time.
                    stateDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + globalStatusProvider2.clock.getTime()).execute();
                    stateDatabase.setTransactionSuccessful();
                    // This branch only writes, so it returns null.
                    return null;
                } finally {
                    stateDatabase.endTransaction();
                }
        }
    }

    /**
     * Forwards the DrmSessionManager held in target with the media item, and returns what
     * ProgressiveMediaSource.Factory.À gives back.
     */
    @Override public DrmSessionManager get(MediaItem mediaItem) {
        return com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory.À((DrmSessionManager) this.target, mediaItem);
    }

    /**
     * Passes the Format held in target and the codec info to MediaCodecUtil.Ã; the argument has to
     * be a MediaCodecInfo.
     */
    @Override public int getScore(Object obj) {
        return MediaCodecUtil.Ã((Format) this.target, (MediaCodecInfo) obj);
    }

    /**
     * The event argument is cast to Player.Listener and passed on with the flags and the player
     * held in target.
     */
    @Override public void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.Ò((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override public void onProgress(long j, long j2, long j3) {
        // Kind 10 forwards to the exoplayer2 downloader. Every other kind forwards to the media3
        // one.
        switch (this.kind) {
            case 10:
                ProgressiveDownloader.À((ProgressiveDownloader) this.target, j, j2, j3);
                return;
            default:
                androidx.media3.exoplayer.offline.ProgressiveDownloader.À((androidx.media3.exoplayer.offline.ProgressiveDownloader) this.target, j, j2, j3);
                return;
        }
    }

    /**
     * The buffer has to be a SubtitleOutputBuffer; any other OutputBuffer throws
     * ClassCastException at the cast.
     */
    @Override public void releaseOutputBuffer(OutputBuffer outputBuffer) {
        ((SimpleSubtitleDecoder) this.target).releaseOutputBuffer((SubtitleOutputBuffer) outputBuffer);
    }

    /**
     * Returns true only when the task succeeded. A failed file delete does not change the result.
     */
    @Override public Object then(Task task) {
        ((CallbackHolder) this.target).getClass();
        // getResult is called only after isSuccessful is true, so a failed task never reaches the
        // file and z becomes false.
        boolean z = true;
        if (!task.isSuccessful()) {
            task.getException();
            z = false;
        } else {
            ReportResult result = (ReportResult) task.getResult();
            String name = result.name;
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = result.file;
            // The file is removed only for a successful task; whether the delete worked only
            // changes which branch reads the path.
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
        }
        return z;
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // Target has to be the MetadataImageReader, and its À field serves as the lock.
        MetadataImageReader metadataImageReader = (MetadataImageReader) this.target;
        // The count is raised under the reader's lock before the image is handed on.
        synchronized (metadataImageReader.À) {
            metadataImageReader.Â++;
        }
        // The É call comes after the lock is released, so it runs without holding À.
        metadataImageReader.É(imageReaderProxy);
    }

    /**
     * Hands the surface to the Recorder held in target through its Î method.
     */
    @Override public void onSurfaceUpdate(Surface surface) {
        ((Recorder) this.target).Î(surface);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attemptResolve(CallbackToFutureAdapter.Completer completer) {
        final LiveDataObservable liveDataObservable = (LiveDataObservable) this.target;
        // Kind 22 and the completer travel with the task to the camera executor, and
        // attemptResolve itself returns at once.
        CameraXExecutors.Ã().execute(new ExecutableTask(liveDataObservable, 22, completer));
        // The fetch runs on the executor. The returned string only labels the future for
        // debugging, using the observable and the current uptime.
        return liveDataObservable + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }

    public void onZoomEvent(ZoomGestureDetector.ZoomEvent zoomEvent) {
        PreviewView previewView = (PreviewView) this.target;
        // Only Move events consult the controller. Other events change nothing.
        if (zoomEvent instanceof ZoomGestureDetector.ZoomEvent.Move) {
            final CameraController cameraController = previewView.Ð;
            // A preview with no controller ignores the move.
            if (cameraController != null) {
                if (!cameraController.À()) {
                    Logger.È("CameraController");
                    return;
                }
                Logger.À("CameraController");
            }
        } else {
            int i3 = PreviewView.Ú;
        }
    }

    /**
     * The same forwarding as the other create, for the plain okhttp3 types rather than the shadow
     * copies imported at the top.
     */
    @Override // okhttp3.EventListener.Factory
    public okhttp3.EventListener create(okhttp3.Call call) {
        return okhttp3.internal.Util.À((okhttp3.EventListener) this.target, call);
    }

    public com.google.android.exoplayer2.trackselection.ExoTrackSelection createAdaptiveTrackSelection(com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition definition) {
        return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.À((com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory) this.target, definition);
    }
}
