/*
 * One class that serves many unrelated callback roles over a single untyped target, chosen by
 * which method is called and by kind. The roles are container-element callbacks forwarded to a
 * Matroska extractor, a crash-reporting settings fetch that parses, caches and publishes settings,
 * a reader for that cache file, a shape source wrapper, a bottom-sheet insets listener, a zoom
 * step, an uncaught-exception handler, a list-map builder, model-loader factories and a JSON
 * encoder. The constructors fill target according to kind, and each method casts target to the
 * type its role expects, so calling a method on an instance built for another role fails with a
 * ClassCastException.
 */
package com.rallevex.recgo;

/**
 * Uncalled library-internal kinds moved out of ClickHandler (R8 merged them into it): the
 * Matroska EBML callbacks (EbmlProcessor of MatroskaExtractor, protected members), Crashlytics'
 * settings fetch, cache file and crash handler, Firebase sessions' transport, Material's corner
 * size adjuster and bottom-sheet insets callback, PhotoView's scale listener, Guava's list-map
 * builder, Firebase encoders' JSON encoder (toJson), Glide's model loader factories and protobuf's schema factory (ClickHandler(int), built
 * only by the protobuf copy SchemaRegistry) and Glide's asset fetcher factory (MediaHandler). Left out of the build (P11-platform-library-copies).
 */
final class ClickHandlerLibraryKinds {
    public int kind;
    public Object target;
    // protobuf's default message-info factory (used only by the schema factory kind below)
    public static final Utf8Validator defaultFactory = new Utf8Validator();

    /**
     * The EBML callbacks forward unchanged to the MatroskaExtractor held in target.
     */
    @Override
    public void binaryElement(int i, int i2, ExtractorInput extractorInput) throws IOException {
        ((MatroskaExtractor) this.target).binaryElement(i, i2, extractorInput);
    }

    /**
     * The element callbacks keep no state of their own, so all parsing state lives in the
     * extractor held in target.
     */
    @Override
    public void endMasterElement(int i) throws ParserException {
        ((MatroskaExtractor) this.target).endMasterElement(i);
    }

    @Override
    public void floatElement(int i, double d) throws ParserException {
        ((MatroskaExtractor) this.target).floatElement(i, d);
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
            // Headers taken from the settings request are added after the two fixed ones.
            Logger2.applyHeaders(request, settingsRequest);
            Log.isLoggable("FirebaseCrashlytics", 3);
            params.toString();
            Log.isLoggable("FirebaseCrashlytics", 2);
            // An IOException from here lands in the empty catch below, with jSONObject2 still
            // null.
            SettingsResponse response = request.execute();
            int code = response.code;
            Log.isLoggable("FirebaseCrashlytics", 2);
            // Only 200..203 responses carry a settings body
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                try {
                    // A body that is not a JSON object, including an empty one, makes the
                    // constructor throw, and the result stays null.
                    jSONObject = new JSONObject(response.body);
                } catch (Exception unused) {
                    jSONObject = null;
                }
                jSONObject2 = jSONObject;
            }
        } catch (IOException unused2) {
        }
        if (jSONObject2 != null) {
            // getInt below throws JSONException for a missing or non-numeric settings_version, and
            // that exception escapes then before anything is cached or published.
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
            // The instance id goes to a fixed preferences file opened with mode 0, which is
            // private, and apply writes it in the background.
            SharedPreferences.Editor edit = ((Context) crashRequest.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", str2);
            edit.apply();
            ((AtomicReference) crashRequest.settings).set(settings);
            ((TaskCompletionSource) ((AtomicReference) crashRequest.settingsTask).get()).trySetResult(settings);
        }
        // Callers learn of new settings only through settingsTask, never through this returned
        // task.
        return Tasks.forResult(null);
    }

    /**
     * An already wrapped source is returned as is, so the stroke inset is never applied twice.
     */
    public DataSource wrapSource(DataSource dataSource) {
        if (dataSource instanceof WrappedSource) {
            return dataSource;
        }
        // Passes the stroke inset negated: an inset of 2 becomes -2.
        return new TransformedSource(-((MaterialShapeDrawable) this.target).getStrokeInset(), dataSource);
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
        // A new holder is built from the current insets on every pass, so the one registered
        // callback always reflects the latest insets.
        dialog.insetsCallback = new WindowInsetsHolder(dialog.sheetView, windowInsetsCompat);
        dialog.insetsCallback.setWindow(dialog.getWindow());
        dialog.sheetBehavior.addCallback(dialog.insetsCallback);
        return windowInsetsCompat;
    }

    public void requestSettings(SessionEvent sessionEvent) {
        // The transport is fetched from the provider on every call, and one JSON-encoded event
        // carrying the session event is scheduled under a fixed name.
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
        // For example, a scale of 3 with a max of 3 blocks f 1.2 but allows f 0.8, giving 2.4.
        if (zoomHelper.getScale() < zoomHelper.maxScale || f < 1.0f) {
            zoomHelper.getClass();
            // Scales around the focus point (f2, f3), so that point stays fixed on the screen.
            zoomHelper.matrix.postScale(f, f, f2, f3);
            zoomHelper.applyMatrix();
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
                // The task runs on the core's worker while this thread waits, holding the core's
                // lock the whole time.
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
                // target serves as both the map and the slot it is lazily created in, and stays
                // null until the first call with values.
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
            // A do-while is used because the hasNext check above already proved there is one
            // value; a null value stops at checkEntryNotNull, after earlier values were already
            // added to the builder.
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
            // A missing file skips the open entirely, and object stays null.
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                try {
                    // The file is read whole into one string and parsed, and the stream is closed
                    // in finally whether parsing succeeded or not.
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
     * Kind 2 loads assets and kind 9 wraps the ListenerHolder. Every other kind expects a
     * ClickHandler in target.
     */
    @Override
    public ResourceHolder createLoader(ModelLoaderRegistry registry) {
        // The cast fails if target does not match the kind: kind 2 built through the int
        // constructor holds a ClickCallbacks, not an AssetManager.
        switch (this.kind) {
            case 2:
                return new AssetModelLoader((AssetManager) this.target, this);
            case 9:
                return new FactoryHolder(1, (ListenerHolder) this.target);
        }
        return new HttpUrlModelLoader((ClickHandler) this.target);
    }

    /**
     * Kind 15 wraps a kind 22 handler, which holds a 500-entry LRU cache; createLoader's default
     * branch casts to that handler.
     */
    public ClickHandlerLibraryKinds(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                // Kind 9's ListenerHolder(22) is what createLoader's kind 9 branch casts and
                // wraps.
                this.target = new ListenerHolder(22);
                break;
            case 15:
                this.target = new ClickHandler(22);
                break;
            case 22:
                // 500 is passed to the cache as a long size limit.
                this.target = new LruModelCache(500L);
                break;
            // Every kind other than 9, 15 and 22 ends up here, holding a new ClickCallbacks over
            // the generated and the shared default info factories.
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
     * This is the settings cache file that then writes and readCachedSettings reads.
     */
    public ClickHandlerLibraryKinds(CallbackHolder holder) {
        this.kind = 7;
        // The file need not exist yet, because readCachedSettings checks exists before opening it.
        this.target = new File((File) holder.filesDir, "com.crashlytics.settings.json");
    }


    @Override
    public FrameSource createAssetLoader(AssetManager assetManager, String str) {
        // Builds a new fetcher for each asset path, and this object's kind plays no part.
        return new AssetFetcher(assetManager, str, 1);
    }

    // Firebase encoders' JSON data encoder (target a TypeAdapterRegistry); nothing builds
    // ClickHandler for it.
    /**
     * An IOException is swallowed, and whatever was written before it is returned.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            TypeAdapterRegistry registry;
            // The encoder takes the registry's adapter map, type map, fallback adapter and null
            // setting, so the output format comes entirely from target.
            JsonValueEncoder encoder = new JsonValueEncoder(stringWriter, (registry = (TypeAdapterRegistry) this.target).adapterMap, (registry).typeMap, (registry).fallbackAdapter, (registry).serializeNulls);
            encoder.encodeValue(obj);
            encoder.ensureActive();
            // Flushed so that any buffered text reaches the StringWriter before it is read below.
            encoder.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

}
