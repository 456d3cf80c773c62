/*
 * Holds a set of callback bodies that work on two stored values, first and second. Each method
 * casts them to the types its interface expects and either hands them to a helper or does a small
 * piece of work itself. Where one method serves several cases, selector picks the body. The larger
 * bodies delete events by id or record dropped counts. Others choose a renderer input format, or
 * turn platform details into a name and value pair. The last one loads a bounded batch of stored
 * events and attaches their metadata rows.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of SwitchingCallback
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from SwitchingCallback.java.
final class SwitchingCallbackLibraryKinds {

    // ---- from SwitchingCallback.java (lines 88-156, 195-209, 226-297, 322-384, 396-465 of that file before the move)
    @Override
    public final void accept(Object obj) {
        // The stored dispatcher and load data, plus the listener passed in as obj, go to the
        // dispatcher's static helper in that order.
        MediaSourceEventListener.EventDispatcher.Ä((MediaSourceEventListener.EventDispatcher) this.first, (MediaLoadData) this.second, (MediaSourceEventListener) obj);
    }

    @Override
    public AnalyticsValue apply(Object obj) {
        VirtualCameraControl virtualCameraControl = (VirtualCameraControl) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        // The Void input is ignored. The result depends only on the captured control and the list
        // of capture configs.
        Void ignored = (Void) obj;
        androidx.camera.core.streamsharing.uc0 sharing = virtualCameraControl.Â;
        // Quality defaults to 100 and rotation to 0 when the first capture config lacks them; only
        // the first config in the list is read, so an empty list throws.
        Object quality = ((CaptureConfig) arrayList.get(0)).Á.æ(CaptureConfig.É, 100);
        Objects.requireNonNull(quality);
        int intValue = ((Integer) quality).intValue();
        Object rotation = ((CaptureConfig) arrayList.get(0)).Á.æ(CaptureConfig.È, 0);
        Objects.requireNonNull(rotation);
        int intValue2 = ((Integer) rotation).intValue();
        SurfaceProcessorNode surfaceProcessorNode = sharing.À.Ô;
        // With no processing node yet, the picture fails as a future error instead of throwing, so
        // callers see it through the returned future.
        if (surfaceProcessorNode != null) {
            return surfaceProcessorNode.À.Á(intValue, intValue2);
        }
        return Futures.Ä(new Exception("Failed to take picture: pipeline is not ready."));
    }

    @Override
    public Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.À((DefaultMediaSourceFactory) this.first, (Format) this.second);
    }

    @Override
    public Object execute() {
        // Selector 27 deletes the events whose ids are in the second value, and every other
        // selector records dropped counts. Both branches return null.
        switch (this.selector) {
            case 27:
                EventUploader uploader = (EventUploader) this.first;
                Iterable iterable = (Iterable) this.second;
                DatabaseProvider databaseProvider = (DatabaseProvider) uploader.eventStore;
                // An empty id list is skipped, since "IN ()" would not be valid SQL.
                if (iterable.iterator().hasNext()) {
                    String ids = DatabaseProvider.joinIds(iterable);
                    StringBuilder sb = new StringBuilder("DELETE FROM events WHERE _id in ");
                    sb.append(ids);
                    // The statement is compiled and executed with no bound arguments, so the ids
                    // are part of the SQL text itself.
                    databaseProvider.getDatabase().compileStatement(sb.toString()).execute();
                }
                return null;
            default:
                EventUploader uploader2 = (EventUploader) this.first;
                // Each entry records its count as dropped under its key's name, all with the same
                // invalid-payload reason.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.second).entrySet()) {
                    ((DatabaseProvider) uploader2.metricsStore).recordDropped(entry.getValue().intValue(), DropReason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        // This setter and the two like it return whatever ExtractorFactoryWrappers builds from
        // this factory and the given option.
        return ExtractorFactoryWrappers.withFlags(this, i);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorFactoryWrappers.withBooleanOption(this, z);
    }

    @Override
    public final void onCancel() {
        Transition transition = (Transition) this.first;
        Runnable runnable = (Runnable) this.second;
        // The transition is cancelled before the runnable runs, so the runnable sees it already
        // stopped.
        transition.cancel();
        runnable.run();
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorFactoryWrappers.withSubtitleParserFactory(this, factory);
    }

    @Override
    public final void Á(Config.Option option) {
        // Selector 2 copies from a plain Config. Any other selector reads the priority and the
        // value from CaptureRequestOptions through ConfigHelpers.
        switch (this.selector) {
            case 2:
                CaptureRequestOptions.Builder builder = (CaptureRequestOptions.Builder) this.first;
                Config config = (Config) this.second;
                // Copies the option with its own priority from the source config, so priorities
                // survive the copy.
                builder.À.ù(option, config.ë(option), config.Â(option));
                return;
            default:
                RequestOptionConfig.Builder builder2 = (RequestOptionConfig.Builder) this.first;
                CaptureRequestOptions captureRequestOptions = (CaptureRequestOptions) this.second;
                builder2.À.ù(option, ConfigHelpers.getOptionPriority(captureRequestOptions, option), ConfigHelpers.retrieveOption(captureRequestOptions, option));
                return;
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.selector) {
            case 1:
                CameraX cameraX = (CameraX) this.first;
                FloatMenuService floatMenuService = (FloatMenuService) this.second;
                Executor executor = cameraX.Ã;
                // elapsedRealtime counts from boot and is not affected by wall-clock changes, so a
                // delay measured from it stays valid if the clock is set.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Start time is taken before queueing so the init task can measure delay from this
                // call; the returned string only labels the future.
                executor.execute(new androidx.camera.core.uc1(1, elapsedRealtime, floatMenuService, cameraX, completer, executor));
                return "CameraX initInternal";
            default:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.first;
                AtomicReference atomicReference = (AtomicReference) this.second;
                Range range = SurfaceRequest.Ð;
                // Stores the completer so the surface can be completed from elsewhere; the string
                // tags the future with this request's hash.
                atomicReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
        }
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.first;
        GLUtils.InputFormat inputFormat = GLUtils.InputFormat.DEFAULT;
        // YUV input is used only when both the request flag and the transformation info call for
        // it; otherwise DEFAULT.
        if (((SurfaceRequest) this.second).Â.À() && transformationInfo.Ä()) {
            inputFormat = GLUtils.InputFormat.YUV;
        }
        OpenGlRenderer openGlRenderer = defaultSurfaceProcessor.É;
        // The renderer's thread and init state are checked before its input format is touched.
        GLUtils.Ã(openGlRenderer.À, true);
        GLUtils.Â(openGlRenderer.Â);
        // The shader is rebuilt only when the format really changes, avoiding needless GL work on
        // repeat updates.
        if (openGlRenderer.Ë != inputFormat) {
            openGlRenderer.Ë = inputFormat;
            openGlRenderer.Ê(openGlRenderer.Ì);
        }
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // This method and the next forward to a static helper with the listener and flags. Their
        // Player types come from different packages.
        DefaultAnalyticsCollector.Ü((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }

    @Override
    public final void invoke(Object obj, ExoFlags exoFlags) {
        AnalyticsCollector.Õ((AnalyticsCollector) this.first, (com.google.android.exoplayer2.Player) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj, exoFlags);
    }

    // (switch context of the SwitchingCallback method these cases came from)
    void switchContext() throws Throwable {
        // switch (0) always takes its default branch, which pairs the name from first with the
        // value chosen by the reader's selector.
        switch (0) {
            default: {
                String name = (String) this.first;
                ContextValueReader reader = (ContextValueReader) this.second;
                // The Context comes from componentLookup, so the lookup must hold one before this
                // runs.
                Context context = (Context) componentLookup.get(Context.class);
                String value;
                // Each reader selector yields one string; every branch falls back to an empty
                // string when the value is unavailable.
                switch (reader.selector) {
                    case 7: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // The SDK level is written as a decimal string; for example, 34
                            // becomes "34".
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 8: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // minSdkVersion is only read on API 24 and up; older devices report an
                        // empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 9: {
                        // SDK_INT is read once up front and is used only for the embedded check.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded feature is only checked on API 26 and up; the first
                        // matching feature in tv, watch, auto order wins.
                        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        value = "";
                        break;
                    }
                    default: {
                        // Any selector other than 7, 8 and 9 reads the installer package name of
                        // this app. A null name gives an empty value, and a non-null one goes
                        // through FirebaseCommonRegistrar first.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.À(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                    }
                }
                return new LibraryVersionInfo(name, value);
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactoryWrappers.createExtractors(this, uri, map);
    }

    @Override
    public Object applyToDatabase(Object obj) {
        DatabaseProvider databaseProvider = (DatabaseProvider) this.first;
        CacheKey cacheKey = (CacheKey) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // loadBatchSize from the store config limits the total across all metadata values, not
        // each query on its own.
        StoreConfig storeConfig = databaseProvider.config;
        // Loads up to loadBatchSize events for the key's own metadata first, then fills the
        // remaining room from the other metadata values.
        ArrayList events = databaseProvider.loadEvents(sQLiteDatabase, cacheKey, storeConfig.loadBatchSize);
        // The order of KeyMetadata.values() decides which other metadata values fill the remaining
        // room first.
        for (KeyMetadata keyMetadata : KeyMetadata.values()) {
            if (keyMetadata != cacheKey.metadata) {
                // Example: with loadBatchSize 50 and 30 events already loaded, the next query asks
                // for at most 20.
                int size = storeConfig.loadBatchSize - events.size();
                // Stops as soon as the batch is full, so a batch of 50 already filled by the first
                // query skips all other loads.
                if (size <= 0) {
                    break;
                }
                events.addAll(databaseProvider.loadEvents(sQLiteDatabase, cacheKey.withMetadata(keyMetadata), size));
            }
        }
        HashMap hashMap = new HashMap();
        // The IN list covers every loaded event, so all metadata comes back in one query instead
        // of one query per event.
        StringBuilder sb = new StringBuilder("event_id IN (");
        // Builds "event_id IN (1,2,3)"; a comma goes between ids but not after the last one.
        for (int i = 0; i < events.size(); i++) {
            sb.append(((StoredEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The column indices read below follow this projection: 0 is event_id, 1 is name and 2 is
        // value.
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            Cursor cursor = query;
            while (cursor.moveToNext()) {
                long j = cursor.getLong(0);
                // Groups metadata rows by event id; a set drops duplicate name and value pairs.
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new StringPair(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally so a failed read does not leak it.
            query.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            long j2 = storedEvent.id;
            // Only events with metadata are rebuilt; others stay as loaded, and list order is
            // kept.
            if (hashMap.containsKey(j2)) {
                // The stored event's builder gets each metadata pair added. listIterator.set then
                // puts a new StoredEvent with the same id and key in the old one's place.
                CallbackHolder builder = storedEvent.event.toBuilder();
                for (StringPair stringPair : (Set<StringPair>) hashMap.get(j2)) {
                    builder.addMetadata(stringPair.first, stringPair.second);
                }
                CacheKey cacheKey2 = storedEvent.key;
                listIterator.set(new StoredEvent(j2, cacheKey2, builder.build()));
            }
        }
        return events;
    }
}
