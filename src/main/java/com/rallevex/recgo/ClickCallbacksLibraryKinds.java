/*
 * A set of callbacks over one untyped holder, each casting it to the type it needs: a serializer
 * lookup over two factories, a read of key-value rows from a content provider into a map,
 * analytics session start and timeout, a one-way binder call, a view's screen bounds as JSON, and
 * protobuf group and message fields. The session methods share SessionState through the holder:
 * checkSessionTimeout and startSessionIfExpired set sessionFlag when the session has expired, and
 * startNewSession records the new session id and clears the flag. Each session method first checks
 * that it runs on the handler's thread.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of ClickCallbacks
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from ClickCallbacks.java.
final class ClickCallbacksLibraryKinds {

    // ---- from ClickCallbacks.java (lines 55-67, 68-101, 102-122, 123-160, 161-173, 174-238, 239-251, 285-306 of that file before the move)
    @Override
    public final boolean isSupported(final Class clazz) {
        final MessageSerializerFactory[] array = (MessageSerializerFactory[]) this.holder;
        // Expects exactly two factories in the array. The first one that supports the class wins,
        // here and in newMessageSerializer.
        for (int i = 0; i < 2; ++i) {
            // Only the first two entries are consulted, and any further ones are ignored.
            if (array[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    public final Object queryUserProperties() {
        // The loader's uri is read with its fixed projection, no selection and no sort order, so
        // every row comes back in the provider's default order.
        final ConfigContentLoader loader = (ConfigContentLoader) this.holder;
        final Cursor query;
        // A null cursor and an empty cursor both give an empty immutable map.
        if ((query = loader.resolver.query(loader.uri, ConfigContentLoader.PROJECTION, null, null, null)) == null) {
            return Collections.EMPTY_MAP;
        }
        try {
            // getCount is read once to choose the map type and its size; the rows are then walked
            // with moveToNext, starting from before the first row.
            final int count = query.getCount();
            if (count == 0) {
                return Collections.EMPTY_MAP;
            }
            Map map;
            // ArrayMap up to 256 rows. Above that, a HashMap with load factor 1.0, so count
            // entries fit without resizing.
            if (count <= 256) {
                // For example, 10 rows give an ArrayMap sized for 10, and 300 rows a HashMap sized
                // for 300.
                map = new ArrayMap<Object, Object>(count);
            }
            else {
                map = new HashMap<Object, Object>(count, 1.0f);
            }
            while (query.moveToNext()) {
                // Column 0 is the key and column 1 the value. For a duplicate key, the last row
                // wins.
                map.put(query.getString(0), query.getString(1));
            }
            // Unlike the empty cases, the filled map is a new mutable one.
            return map;
        }
        finally {
            // The cursor is closed on every path once it is obtained, including the empty one.
            query.close();
        }
    }

    /**
     * Must run on the handler's thread. A new session starts only if the session has expired and
     * process importance is 100, which is foreground.
     */
    public final void checkSessionTimeout() {
        ((HandlerComponent) this.holder).checkCallingThread();
        final SessionState sessionState = ((HandlerComponent) this.holder).sessionState();
        final AppContext appContext = (AppContext) ((HandlerComponent) this.holder).appContext;
        appContext.services.getClass();
        // Expiry is judged against the current wall clock; if the session has not expired, nothing
        // changes and the flag is not touched.
        if (sessionState.isExpired(System.currentTimeMillis())) {
            ((HandlerComponent) this.holder).sessionState().sessionFlag.set(true);
            final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills the given object with this process's state, including its
            // importance.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // If the app is not in the foreground, the flag stays set, so a later
            // startSessionIfExpired that reads it starts the session then.
            if (runningAppProcessInfo.importance == 100) {
                ((HandlerComponent) this.holder).logger().info.log("Detected application was in foreground");
                appContext.services.getClass();
                // includeAib is false here, so this path never adds _aib.
                this.startNewSession(System.currentTimeMillis(), false);
            }
        }
    }

    @Override
    public final void accept(final Object client, final Object task) {
        try {
            final ServiceClient serviceClient = (ServiceClient) client;
            final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) task;
            final ServiceProxy proxy = (ServiceProxy) serviceClient.getService();
            final RemoteRequest request = (RemoteRequest) this.holder;
            // Parcel.obtain takes a parcel from a shared pool, which is why it is recycled once
            // the call is done.
            final Parcel obtain = Parcel.obtain();
            // Parcel layout: interface token, then 1 followed by the request, or 0 when the
            // request is null.
            obtain.writeInterfaceToken(proxy.descriptor);
            // Reads the helper's static field, which initializes its class
            int i = ParcelHelper.initMarker;
            // The 0 or 1 marker tells the receiving side whether a request body follows.
            if (request == null) {
                obtain.writeInt(0);
            }
            else {
                obtain.writeInt(1);
                // Flags 0 writes the request for an ordinary transaction rather than as a return
                // value.
                request.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 is sent one-way with flag 1 and no reply parcel.
                proxy.binder.transact(1, obtain, null, 1);
            }
            finally {
                // The parcel is recycled even when transact throws.
                obtain.recycle();
            }
            // The task completes with a null result once the call has been sent.
            taskCompletionSource.setResult(null);
        }
        catch (Throwable t) {
            // Checked exceptions such as RemoteException are rethrown unchanged without being
            // declared.
            throw sneakyThrow(t);
        }
    }

    public final JSONObject viewBoundsJson(final View view) {
        // The same holder array is reused on every call for the screen coordinates.
        final int[] array = (int[]) this.holder;
        // A null view gives all-zero bounds.
        if (view == null) {
            return JsonUtils.buildBounds(0, 0, 0, 0);
        }
        // These are the view's laid-out size, so a view that has not been laid out reports 0 by 0
        // at its screen position.
        final int width = view.getWidth();
        final int height = view.getHeight();
        // Puts the view's top-left corner in screen pixels into array[0] as x and array[1] as y.
        view.getLocationOnScreen(array);
        return JsonUtils.buildBounds(array[0], array[1], width, height);
    }

    /**
     * Must run on the handler's thread. Does nothing while the app context is disabled.
     */
    public final void startNewSession(final long timeMillis, final boolean includeAib) {
        ((HandlerComponent) this.holder).checkCallingThread();
        final AppContext appContext = (AppContext) ((HandlerComponent) this.holder).appContext;
        // A disabled context returns before the timer is touched, so the flag and the count keep
        // their old values.
        if (!appContext.isEnabled()) {
            return;
        }
        ((HandlerComponent) this.holder).sessionState().sessionTimer.setValue(timeMillis);
        appContext.services.getClass();
        // elapsedRealtime is taken only for the log line, while the session itself is keyed on
        // timeMillis.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        ((HandlerComponent) this.holder).logger().info.logWithValue(elapsedRealtime, "Session started, time");
        // The session id is the start time in whole seconds. For example, 12345678 ms gives _sid
        // 12345.
        final long seconds = timeMillis / 1000L;
        ((HandlerComponent) this.holder).analytics().setSessionId(timeMillis, seconds, "auto", "_sid");
        ((HandlerComponent) this.holder).sessionState().sessionCount.setValue(seconds);
        ((HandlerComponent) this.holder).sessionState().sessionFlag.set(false);
        final Bundle bundle = new Bundle();
        bundle.putLong("_sid", seconds);
        // _aib is added only when both the config flag and the caller ask for it.
        if (appContext.config.getBoolean(null, RequestType.aibParamEnabled) && includeAib) {
            bundle.putLong("_aib", 1L);
        }
        ((HandlerComponent) this.holder).analytics().logEvent(timeMillis, bundle, "auto", "_s");
        ClientSupplier.INSTANCE.get();
        // _ssr is sent after _s, only when its config flag is on, and carries the id from the
        // session id holder as _ffr.
        if (appContext.config.getBoolean(null, RequestType.ssrEventEnabled)) {
            final String id = ((HandlerComponent) this.holder).sessionState().sessionIdHolder.getId();
            // The _ssr event is skipped when there is no id.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            final Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", id);
            ((HandlerComponent) this.holder).analytics().logEvent(timeMillis, bundle2, "auto", "_ssr");
        }
    }

    /**
     * The timer is updated on every call. A new session starts if this call found the session
     * expired, or if the flag was already set earlier.
     */
    public final void startSessionIfExpired(final long timeMillis, final boolean includeAib) {
        final AppContext appContext = (AppContext) ((HandlerComponent) this.holder).appContext;
        ((HandlerComponent) this.holder).checkCallingThread();
        ((HandlerComponent) this.holder).ensureHandler();
        // Expiry here is judged against the timeMillis passed in, not the wall clock that
        // checkSessionTimeout uses.
        if (((HandlerComponent) this.holder).sessionState().isExpired(timeMillis)) {
            ((HandlerComponent) this.holder).sessionState().sessionFlag.set(true);
            LazyPreloader.preload();
            // The event router hears of the expiry only when this config flag is on, but the flag
            // above is set either way.
            if (appContext.config.getBoolean(null, RequestType.sessionExpiryEnabled)) {
                appContext.getEventRouter().onSessionExpired();
            }
        }
        ((HandlerComponent) this.holder).sessionState().sessionTimer.setValue(timeMillis);
        // The flag is read back instead of reusing the expiry result, so a flag left set by
        // checkSessionTimeout's background case also starts the session here.
        if (((HandlerComponent) this.holder).sessionState().sessionFlag.get()) {
            this.startNewSession(timeMillis, includeAib);
        }
    }

    @Override
    public final void logEvent(final String message, final int status, final Throwable error, final byte[] data, final Map extras) {
        ((InitParams) this.holder).record(message, status, error, data, extras);
    }

    @Override
    public final MessageSerializer newMessageSerializer(final Class clazz) {
        final MessageSerializerFactory[] array = (MessageSerializerFactory[]) this.holder;
        // Uses the same first-match order as isSupported, so when isSupported returns true this
        // returns that factory's serializer instead of throwing.
        for (int i = 0; i < 2; ++i) {
            final MessageSerializerFactory factory = array[i];
            if (factory.isSupported(clazz)) {
                return factory.newMessageSerializer(clazz);
            }
        }
        // Reached when neither factory supports the type.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(clazz.getName()));
    }

    /**
     * Group encoding: a start tag with wire type 3, then the body, then an end tag with wire type
     * 4 and the same field number.
     */
    public final void writeGroupField(final int fieldNumber, final Object value, final ProtoSchema schema) throws EncodingException {
        // No length prefix is written, unlike writeMessageField; the end tag marks where the body
        // stops, and in protobuf's tag layout field 5 gives a start tag of 43 and an end tag of
        // 44.
        final IntParser intParser = (IntParser) value;
        final CodedWriter writer = (CodedWriter) this.holder;
        writer.writeTag(fieldNumber, 3);
        schema.readFrom(intParser, writer.buffer);
        writer.writeTag(fieldNumber, 4);
    }

    public final void writeMessageField(final int fieldNumber, final Object value, final ProtoSchema schema) throws EncodingException {
        final IntParser intParser = (IntParser) value;
        final CodedWriter writer = (CodedWriter) this.holder;
        // Length-delimited tag: for example, field 5 gives 5 << 3 | 2 = 42. The value from
        // parse(schema) is written as the prefix before the body.
        writer.writeVarint(fieldNumber << 3 | 0x2);
        // The body follows the prefix directly, so readers rely on that value to find where the
        // next field begins.
        writer.writeVarint(intParser.parse(schema));
        schema.readFrom(intParser, writer.buffer);
    }

}
