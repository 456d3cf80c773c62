/*
 * A two-slot object whose role is picked by a kind tag: each constructor fills first and second
 * with the objects one role needs, and the instance methods cast those fields back to the types of
 * that role. The roles include a grouped linked map (a circular node list with a head in first and
 * a key-to-node HashMap in second), a registry of named buckets, a project DAO over a Room
 * database, an EGL window surface, a MediaMuxer wrapper, a settings lookup bound to a Context, and
 * a pair of ordered interceptor maps. A method called on an instance built for another role fails
 * with a ClassCastException or a NullPointerException. The static instance field and release()
 * manage one shared Context-backed object whose second slot is a registered content observer.
 */
package com.rallevex.recgo;

import com.bumptech.glide.util.MultiClassKey;
import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.rallevex.recgo.data.AppDatabase_Impl;

import java.util.Objects;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Instances are plain holders: nothing here stops a caller from rebinding first or second, and
 * getBackendFactory itself replaces second after its first call.
 */
public final class ClickContext implements LookupSource, ClickTargetHolder {
    /**
     * Shared object that release() tears down; release() treats its first slot as a Context and
     * its second as a SettingsObserver, so only an object from the Context-and-kind constructor's
     * default branch fits here.
     */
    public static ClickContext instance;
    /**
     * Fixed at construction; the int-only constructor and toString branch on it, while other
     * methods assume the right kind without checking it.
     */
    public final int kind;
    /**
     * Role-dependent slot, for example the list head for kind 12, the bucket-name list for kind
     * 20, the Context for lookups, or the early interceptor map for kind 27.
     */
    public Object first;
    /**
     * Role-dependent partner of first, for example the key-to-node map for kind 12, the DAO
     * container for kind 19, or the EGL surface for kind 11.
     */
    public Object second;

    /**
     * Leaves first and second null; the boolean argument is not read.
     */
    public ClickContext(int kind, boolean x) {
        this.kind = kind;
    }

    /**
     * Shape used by getBackendFactory: second starts null, which tells that method to build and
     * cache its backend map on the first call.
     */
    public ClickContext(Context context, int kind, boolean x) {
        this.kind = kind;
        this.first = context;
        this.second = null;
    }

    /**
     * The arguments are stored crosswise: x goes to second and y to first.
     */
    public ClickContext(Object x, int kind, Object y) {
        this.kind = kind;
        this.second = x;
        this.first = y;
    }

    /**
     * Stores x and y in their own order, unlike the (Object, int, Object) constructor.
     */
    public ClickContext(int kind, Object x, Object y, boolean z) {
        this.kind = kind;
        this.first = x;
        this.second = y;
    }

    /**
     * Muxer role (kind 21), used by addTrack and writeSample.
     */
    public ClickContext(String path) {
        this.kind = 21;
        try {
            this.first = MuxerState.MUXER_STATE_INITIALIZED;
            // MediaMuxer opens its output at path here, so a bad path fails during construction.
            this.second = new MediaMuxer(path, 0);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there so the compiler sees that the
            // constructor ends at this point and does not ask for a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 5 reads the material calendar style; every other kind stores the Context and registers
     * a settings observer that release() later removes.
     */
    public ClickContext(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                // The theme attribute is resolved to a style resource, and the calendar styleable
                // is read from that style, so the indices below refer to that styleable.
                TypedArray layout = context.obtainStyledAttributes(ThemeAttrs.resolveTypedValueOrThrow(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data, com.google.android.material.R.styleable.MaterialCalendar);
                ListenerHolder.createFromStyle(context, layout.getResourceId(4, 0));
                ListenerHolder.createFromStyle(context, layout.getResourceId(2, 0));
                ListenerHolder.createFromStyle(context, layout.getResourceId(3, 0));
                ListenerHolder.createFromStyle(context, layout.getResourceId(5, 0));
                ColorStateList colors = com.google.android.material.resources.MaterialResources.getColorStateList(context, layout, 7);
                // Only the holders built from the indices 9 and 10 are kept, in first and second.
                this.first = ListenerHolder.createFromStyle(context, layout.getResourceId(9, 0));
                ListenerHolder.createFromStyle(context, layout.getResourceId(8, 0));
                this.second = ListenerHolder.createFromStyle(context, layout.getResourceId(10, 0));
                Paint paint = new Paint();
                paint.setColor(colors.getDefaultColor());
                // The TypedArray is recycled only after the last read from it, including the color
                // state list at index 7; reading from it after this line would be invalid.
                layout.recycle();
                return;
            default:
                this.first = context;
                // The observer is kept in second so that release() can unregister the same object.
                SettingsObserver settingsObserver = new SettingsObserver(null, 1);
                this.second = settingsObserver;
                // The flag true also delivers changes to URIs below SETTINGS_URI.
                context.getContentResolver().registerContentObserver(SettingsUris.SETTINGS_URI, true, settingsObserver);
                return;
        }
    }

    /**
     * EGL surface role (kind 11), used by makeCurrent; first holds the display, config and
     * context, and second the window surface.
     */
    public ClickContext(MessengerHolder messengerHolder, Object obj) {
        this.kind = 11;
        this.second = EGL14.EGL_NO_SURFACE;
        // Other window types are rejected before any EGL call is made.
        if (!(obj instanceof SurfaceView) && !(obj instanceof Surface) && !(obj instanceof SurfaceHolder) && !(obj instanceof SurfaceTexture)) {
            throw new IllegalArgumentException("unsupported surface");
        }
        this.first = messengerHolder;
        int[] attributes = {12344};
        EGLSurface surface = null;
        try {
            // If EGL throws IllegalArgumentException, surface stays null, and makeCurrent treats
            // null like EGL_NO_SURFACE.
            surface = EGL14.eglCreateWindowSurface((EGLDisplay) messengerHolder.eglDisplay, (EGLConfig) messengerHolder.eglConfig, obj, attributes, 0);
        } catch (IllegalArgumentException ignored) {
        }
        // This overwrites the EGL_NO_SURFACE set above, so after a failed creation second is null.
        this.second = surface;
        MessengerHolder messengerHolder2 = (MessengerHolder) this.first;
        int[] width = new int[1];
        EGL14.eglQuerySurface((EGLDisplay) messengerHolder2.eglDisplay, surface, 12375, width, 0);
        MessengerHolder messengerHolder3 = (MessengerHolder) this.first;
        EGLSurface surface2 = (EGLSurface) this.second;
        int[] height = new int[1];
        EGL14.eglQuerySurface((EGLDisplay) messengerHolder3.eglDisplay, surface2, 12374, height, 0);
    }

    /**
     * DAO role (kind 19): deleteProject, isNameUnused, getProjectById and insertProject read the
     * database from declaredDeps, the delete statement from providerDeps and the insert adapter
     * from setDeps.
     */
    public ClickContext(ComponentContainer componentContainer, Context context) {
        this.kind = 19;
        // A null container fails at once with a message naming "dao", instead of failing later
        // inside a DAO call.
        Intrinsics.checkNotNullParameter(componentContainer, "dao");
        this.second = componentContainer;
        this.first = context;
    }

    /**
     * Builds the empty containers of each role; any kind not listed leaves both slots null.
     */
    public ClickContext(int kind) {
        this.kind = kind;
        switch (kind) {
            // Grouped linked map: first is the head node with a null key, which get, put,
            // removeLast and toString use as the start and end of the circular list.
            case 12:
                this.first = new ReferenceNode(null);
                this.second = new HashMap();
                return;
            // Used by putCacheEntry, which locks and fills the ArrayMap in second.
            case 15:
                this.first = new AtomicReference();
                this.second = new ArrayMap(0);
                return;
            // Two counters, both starting at zero.
            case 17:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            // The bucket registry: the list in first keeps bucket names in the order they were
            // registered, and the map in second holds each bucket's entries.
            case 20:
                this.first = new ArrayList();
                this.second = new HashMap();
                return;
            // An insertion-ordered map, with hit and miss counters that start at zero.
            case 23:
                this.first = new LinkedHashMap();
                CacheCounters counters = new CacheCounters();
                counters.hits = 0;
                counters.misses = 0;
                this.second = counters;
                return;
            // The same callbacks object is stored in first and handed to the TimelineHolder in
            // second.
            case 24:
                ClickCallbacks callbacks = new ClickCallbacks(2);
                this.first = callbacks;
                this.second = new TimelineHolder(1, callbacks);
                return;
            // The SparseIntArray starts empty, and the mode starts at SlotMode.DEFAULT.
            case 26:
                SlotMode slotMode = SlotMode.DEFAULT;
                this.first = new SparseIntArray();
                this.second = slotMode;
                return;
            // Used by applyInterceptors: first holds the early interceptors and second the late
            // ones, and each TreeMap visits them in ascending Integer key order.
            case 27:
                this.first = new TreeMap();
                this.second = new TreeMap();
                return;
            // An explicit null for both slots.
            default:
                this.first = null;
                this.second = null;
                return;
        }
    }

    public static ClickContext forImpressionType(ImpressionKind impressionKind, ImpressionOwner owner) {
        // A DEFINED_BY_JAVASCRIPT kind throws unless the owner is JavaScript.
        if (impressionKind == ImpressionKind.DEFINED_BY_JAVASCRIPT && owner != ImpressionOwner.JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        // Because of the crosswise constructor, owner ends up in first and impressionKind in
        // second, with kind 2.
        return new ClickContext(impressionKind, 2, owner);
    }

    /**
     * Decodes through ImageDecoder, with a header listener that applies width, height and options,
     * and wraps the result with the tag 0.
     */
    public static AnimatedDrawableResource decodeAnimatedImage(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
        // A still image decodes to a non-animated Drawable, and that becomes an IOException
        // instead of a wrapped resource.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new AnimatedDrawableResource(0, (AnimatedImageDrawable) drawable);
    }

    /**
     * Synchronized on the class, so two calls cannot unregister the same observer at once.
     */
    public static synchronized void release() {
        ClickContext current = instance;
        if (current != null) {
            Context context = (Context) current.first;
            // Unregistering happens only when both slots are set; an object with a null Context or
            // a null observer is only dropped.
            if (context != null && (SettingsObserver) current.second != null) {
                context.getContentResolver().unregisterContentObserver((SettingsObserver) instance.second);
            }
        }
        // instance is cleared even when nothing was unregistered, so a second call does nothing.
        instance = null;
    }

    /**
     * Returns null without a Context, while the user is judged locked, or when the task fails;
     * otherwise the task's value cast to String.
     */
    @Override
    public Object lookup(String key) {
        Context context = (Context) this.first;
        if (context != null) {
            // While the user's storage is still locked the lookup is skipped.
            if (UserUnlockState.isCheckRequired()) {
                // Only a positive unlock result is cached, so once it is true later calls skip the
                // lock, while a locked result is checked again on every call.
                boolean cachedUnlocked = UserUnlockState.unlocked;
                boolean unlocked = true;
                if (!cachedUnlocked) {
                    synchronized (UserUnlockState.class) {
                        if (!UserUnlockState.unlocked) {
                            int attempt = 1;
                            while (true) {
                                // At most two tries. For example, if isUserUnlocked throws on both
                                // tries, attempt reaches 3 and the else branch treats the user as
                                // locked.
                                if (attempt <= 2) {
                                    if (UserUnlockState.userManager == null) {
                                        UserUnlockState.userManager = context.getSystemService(UserManager.class);
                                    }
                                    UserManager manager = UserUnlockState.userManager;
                                    // Without a UserManager the loop exits with unlocked still
                                    // true, so the lookup goes ahead.
                                    if (manager == null) {
                                        break;
                                    }
                                    try {
                                        if (!manager.isUserUnlocked()
                                                && manager.isUserRunning(android.os.Process.myUserHandle())) {
                                            unlocked = false;
                                        }
                                    } catch (NullPointerException e) {
                                        // The cached manager is dropped so that the next try
                                        // fetches a fresh one from the Context.
                                        UserUnlockState.userManager = null;
                                        attempt++;
                                        continue;
                                    }
                                } else {
                                    // Reached only after two NullPointerException retries.
                                    unlocked = false;
                                }
                                // Once the user is known to be unlocked, the manager is not needed
                                // again and its reference is released.
                                if (unlocked) {
                                    UserUnlockState.userManager = null;
                                }
                                break;
                            }
                            // Written inside the class lock, so other threads that see unlocked
                            // true skip the check entirely.
                            if (unlocked) {
                                UserUnlockState.unlocked = unlocked;
                            }
                        }
                    }
                }
                // Locked means isUserUnlocked was false while the user was running, or both tries
                // threw.
                if (!unlocked) {
                    return null;
                }
            }
            try {
                // The task carries this object and the key, and execute produces the value; the
                // SecurityException retry below runs the same task once more.
                LookupTask task = new LookupTask();
                task.source = this;
                task.key = key;
                Object value;
                try {
                    value = task.execute();
                } catch (SecurityException e) {
                    // Retry with the calling identity of this process.
                    long token = Binder.clearCallingIdentity();
                    try {
                        value = task.execute();
                    } finally {
                        Binder.restoreCallingIdentity(token);
                    }
                }
                return (String) value;
            } catch (IllegalStateException | SecurityException | NullPointerException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // For kind 12, the list is walked from the node after the head back round to the head,
        // printing each key with its value count. For example, nodes a with two values and b with
        // none give "GroupedLinkedMap( {a:2}, {b:0} )", while an empty list gives
        // "GroupedLinkedMap(  )".
        switch (this.kind) {
            case 12:
                StringBuilder stringBuilder = new StringBuilder("GroupedLinkedMap( ");
                boolean z = false;
                // The loop stops when it comes back to the head node, so the head's null key is
                // never printed.
                for (ReferenceNode referenceNode = ((ReferenceNode) this.first).next; !referenceNode.equals((ReferenceNode) this.first); referenceNode = referenceNode.next) {
                    z = true;
                    stringBuilder.append('{');
                    stringBuilder.append(referenceNode.key);
                    stringBuilder.append(':');
                    ArrayList arrayList = referenceNode.values;
                    stringBuilder.append(arrayList != null ? arrayList.size() : 0);
                    stringBuilder.append("}, ");
                }
                // The trailing ", " is removed only when at least one node was printed.
                if (z) {
                    stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
                }
                stringBuilder.append(" )");
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * t must be a track index returned by addTrack on this same muxer; null buffer or info fail
     * here, before the muxer is reached.
     */
    public void writeSample(int t, ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        Intrinsics.checkNotNullParameter(byteBuffer, "buffer");
        Intrinsics.checkNotNullParameter(info, "info");
        ((MediaMuxer) this.second).writeSampleData(t, byteBuffer, info);
    }

    /**
     * Synchronized on this object, so concurrent callers get distinct track indices from the
     * muxer.
     */
    public synchronized int addTrack(MediaFormat fmt) {
        Intrinsics.checkNotNullParameter(fmt, "format");
        return ((MediaMuxer) this.second).addTrack(fmt);
    }

    /**
     * Binds id as the statement's only parameter and runs it inside a transaction, so the change
     * is committed only if the update succeeds.
     */
    public void deleteProject(int id) {
        ComponentContainer c = (ComponentContainer) this.second;
        RoomDatabase db = (AppDatabase_Impl) c.declaredDeps;
        db.assertNotSuspendingTransaction();
        // The shared statement is acquired here and must be released in the finally block, so that
        // later calls can reuse it.
        SharedSQLiteStatement s = (SettingsDaoFactory) c.providerDeps;
        SupportSQLiteStatement st = s.acquire();
        st.bindLong(1, id);
        db.beginTransaction();
        // The statement is handed back to s in finally even if the update throws.
        // setTransactionSuccessful runs only after the update returns normally.
        try {
            st.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            s.release(st);
        }
    }

    /**
     * Returns true when no project row has this exact name, and false when at least one row does.
     */
    public boolean isNameUnused(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        RoomDatabase roomDatabase = (AppDatabase_Impl) ((ComponentContainer) this.second).declaredDeps;
        // The name is bound as a parameter and not concatenated into the SQL, so any characters in
        // it are matched literally.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from project where name=?", 1);
        acquire.bindString(1, str);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int modifyTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "modifyTimeMillis");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(query, "durationUs");
            int coverPathColumn = CursorUtil.getColumnIndexOrThrow(query, "coverPath");
            int videoUriColumn = CursorUtil.getColumnIndexOrThrow(query, "videoUri");
            int timelineColumn = CursorUtil.getColumnIndexOrThrow(query, "timeline");
            int mediaTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "mediaType");
            int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
            int deleteTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "deleteTime");
            // Only the first row is mapped; the entity is built just to test for null, and missing
            // columns make the index lookups above throw.
            ProjectEntity projectEntity = query.moveToFirst() ? new ProjectEntity(query.getInt(idColumn), query.isNull(nameColumn) ? null : query.getString(nameColumn), query.getLong(modifyTimeColumn), query.getLong(durationColumn), query.isNull(coverPathColumn) ? null : query.getString(coverPathColumn), query.isNull(videoUriColumn) ? null : query.getString(videoUriColumn), query.isNull(timelineColumn) ? null : query.getString(timelineColumn), query.getInt(mediaTypeColumn), query.getInt(isDeletedColumn) != 0, query.getLong(deleteTimeColumn)) : null;
            // With several rows of the same name, the result is still false.
            return projectEntity == null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same mapping as isNameUnused, but an id with no row makes the check below throw instead of
     * returning null.
     */
    public ProjectEntity getProjectById(int id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from project where id =?", 1);
        acquire.bindLong(1, id);
        RoomDatabase roomDatabase = (AppDatabase_Impl) ((ComponentContainer) this.second).declaredDeps;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int modifyTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "modifyTimeMillis");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(query, "durationUs");
            int coverPathColumn = CursorUtil.getColumnIndexOrThrow(query, "coverPath");
            int videoUriColumn = CursorUtil.getColumnIndexOrThrow(query, "videoUri");
            int timelineColumn = CursorUtil.getColumnIndexOrThrow(query, "timeline");
            int mediaTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "mediaType");
            int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
            int deleteTimeColumn = CursorUtil.getColumnIndexOrThrow(query, "deleteTime");
            ProjectEntity projectEntity = query.moveToFirst() ? new ProjectEntity(query.getInt(idColumn), query.isNull(nameColumn) ? null : query.getString(nameColumn), query.getLong(modifyTimeColumn), query.getLong(durationColumn), query.isNull(coverPathColumn) ? null : query.getString(coverPathColumn), query.isNull(videoUriColumn) ? null : query.getString(videoUriColumn), query.isNull(timelineColumn) ? null : query.getString(timelineColumn), query.getInt(mediaTypeColumn), query.getInt(isDeletedColumn) != 0, query.getLong(deleteTimeColumn)) : null;
            // A caller must pass an existing id; when the cursor is empty, this throws before the
            // return.
            Intrinsics.checkNotNull(projectEntity);
            return projectEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Binds the entity through the insert adapter and commits only after executeInsert completes.
     */
    public void insertProject(ProjectEntity projectEntity) {
        ComponentContainer componentContainer = (ComponentContainer) this.second;
        RoomDatabase roomDatabase = (AppDatabase_Impl) componentContainer.declaredDeps;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The adapter is acquired inside the outer try, so endTransaction still runs if
            // acquiring fails.
            ProjectRecordInsertAdapter projectRecordInsertAdapter = (ProjectRecordInsertAdapter) componentContainer.setDeps;
            SupportSQLiteStatement statement = projectRecordInsertAdapter.acquire();
            try {
                // The statement is released on both the success and the failure path.
                // setTransactionSuccessful is reached only when executeInsert completes, and
                // endTransaction always runs.
                projectRecordInsertAdapter.bind(statement, projectEntity);
                statement.executeInsert();
                projectRecordInsertAdapter.release(statement);
                roomDatabase.setTransactionSuccessful();
            } catch (Throwable th) {
                projectRecordInsertAdapter.release(statement);
                throw th;
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * For kind 15, the key combines the three classes, and a later call with an equal key replaces
     * the stored list.
     */
    public void putCacheEntry(Class cls, Class cls2, Class cls3, List list) {
        // Locks the map itself rather than this object, so other code that locks the same ArrayMap
        // is excluded too.
        synchronized (((ArrayMap) this.second)) {
            ((ArrayMap) this.second).put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    /**
     * Returns a factory instance for name, or null when no class is listed for it or instantiation
     * fails.
     */
    public CctBackendFactory getBackendFactory(String name) {
        // The map is built on the first call only; after that, second holds it, even when it is
        // empty.
        if ((Map) this.second == null) {
            Context context = (Context) this.first;
            BaseBundle metaData;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // The service's metadata bundle is requested; a missing package manager,
                    // service info, or component all lead to an empty map.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        metaData = null;
                    }
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                metaData = null;
            }
            Map backends;
            // An empty result is cached too, so the metadata is not read again on later calls.
            if (metaData == null) {
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap parsed = new HashMap<>();
                for (String metaKey : metaData.keySet()) {
                    Object value = metaData.get(metaKey);
                    // Only String values under keys with the "backend:" prefix count. For example,
                    // "backend:a.b.Factory" with the value "cct, x" maps both cct and x to
                    // a.b.Factory.
                    if (value instanceof String && metaKey.startsWith("backend:")) {
                        String[] names = ((String) value).split(",", -1);
                        for (String entry : names) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                // Eight characters is the length of "backend:", so substring(8)
                                // leaves the class name; a name listed under several keys keeps
                                // whichever key the HashMap visits last.
                                parsed.put(trimmed, metaKey.substring(8));
                            }
                        }
                    }
                }
                backends = parsed;
            }
            // Caching here replaces the null that the Context constructor left in second.
            this.second = backends;
        }
        // Names are matched exactly, after the trimming done when the map was built.
        String className = (String) ((Map) this.second).get(name);
        if (className == null) {
            return null;
        }
        try {
            // Needs a no-argument constructor; each of the reflective failures caught below leads
            // to the null return.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" is not found.");
        } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(className);
        } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(className);
        }
        // Reached after any of the caught reflective failures.
        return null;
    }

    /**
     * Looks up or creates the node for key, moves it to the front, and pops its most recently
     * added value. For example, put(k, a) then put(k, b) makes get(k) return b, then a, then null.
     */
    public Object get(KeyContract key) {
        HashMap map = (HashMap) this.second;
        ReferenceNode node = (ReferenceNode) map.get(key);
        // A new node is also entered in the map even though it has no values yet, so it stays
        // listed until removeLast drops it.
        if (node == null) {
            node = new ReferenceNode(key);
            map.put(key, node);
        } else {
            // The map already holds an equal key inside the existing node, so the caller's key is
            // passed to perform() instead of being stored.
            key.perform();
        }
        // Move the node right behind the head of the list.
        ReferenceNode previous = node.prev;
        previous.next = node.next;
        node.next.prev = previous;
        // The node goes right after the head, the farthest position from the tail where removeLast
        // starts.
        node.prev = (ReferenceNode) this.first;
        node.next = node.prev.next;
        node.next.prev = node;
        node.prev.next = node;
        // Values are taken from the end of the list, so a node acts as a stack.
        ArrayList entries = node.values;
        int size;
        if (entries != null) {
            size = entries.size();
        } else {
            size = 0;
        }
        // An empty or missing value list returns null, but the node stays moved to the front.
        if (size > 0) {
            ArrayList values = node.values;
            size--;
            return values.remove(size);
        }
        return null;
    }

    /**
     * Registers the bucket name once, in first-seen order, and returns the stored list itself, so
     * callers add entries straight into the registry.
     */
    public synchronized List getOrCreateBucket(String bucket) {
        // contains is a linear scan, which keeps each name listed only once.
        if (!((ArrayList) this.first).contains(bucket)) {
            ((ArrayList) this.first).add(bucket);
        }
        // The same list object is returned on each call for a bucket.
        List entries = (List) ((HashMap) this.second).get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            ((HashMap) this.second).put(bucket, entries);
        }
        return entries;
    }

    /**
     * Collects the resource classes of matching entries, keeping bucket registration order and the
     * first occurrence of each class.
     */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        ArrayList buckets = (ArrayList) this.first;
        int size = buckets.size();
        int i = 0;
        // A name listed without a map entry is skipped.
        while (i < size) {
            Object bucketName = buckets.get(i);
            i++;
            String bucket = (String) bucketName;
            List entries = (List) ((HashMap) this.second).get(bucket);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry entry : (List<DecoderEntry>) entries) {
                // For example, an entry (Object, BitmapDrawable) matches a query (InputStream,
                // Drawable): Object accepts InputStream, and BitmapDrawable is a Drawable.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }

    /**
     * Binds the surface in second as both the draw and the read surface on the context in first.
     */
    public void makeCurrent() {
        MessengerHolder messengerHolder = (MessengerHolder) this.first;
        EGLSurface surface = (EGLSurface) this.second;
        EGLDisplay display = (EGLDisplay) messengerHolder.eglDisplay;
        // Covers both the null surface left by a failed creation and EGL_NO_SURFACE.
        if (surface != null && surface != EGL14.EGL_NO_SURFACE) {
            if (!EGL14.eglMakeCurrent(display, surface, surface, (EGLContext) messengerHolder.eglContext)) {
                EGL14.eglGetError();
            }
            return;
        }
        // The error code is read and dropped, which also resets the thread's EGL error state.
        EGL14.eglGetError();
    }

    /**
     * bundle must not be null; a bundle without "name" is ignored.
     */
    public void onAnalyticsEvent(Bundle bundle) {
        Locale locale = Locale.US;
        Objects.toString(bundle);
        Log.isLoggable("FirebaseCrashlytics", 2);
        // The event name and the params bundle are passed to the receiver in the order params,
        // then name.
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            AnalyticsEventReceiver receiver;
            // The "_o" string in the params picks the receiver: an exact match of the literal
            // sends the event to first, and anything else, including a missing value, sends it to
            // second.
            if ("clx".equals(params.getString("_o"))) {
                receiver = (AnalyticsEventReceiver) this.first;
            } else {
                receiver = (EventSink) this.second;
            }
            if (receiver != null) {
                receiver.onEvent(params, name);
            }
        }
    }

    /**
     * Adds value to key's node, and a new key is linked at the tail, where removeLast looks first.
     * An existing key keeps its place in the list.
     */
    public void put(KeyContract key, Object value) {
        HashMap map = (HashMap) this.second;
        ReferenceNode node = (ReferenceNode) map.get(key);
        // Only a new node is linked into the list and entered in the map.
        if (node == null) {
            node = new ReferenceNode(key);
            node.prev = node;
            // Link the new node right before the head, at the tail of the list.
            ReferenceNode head = (ReferenceNode) this.first;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            map.put(key, node);
        } else {
            key.perform();
        }
        // The value list is created on the first put, so a node made by get starts with a null
        // list.
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }

    /**
     * Pops a value from the node nearest the tail and drops any empty node on the way. For
     * example, with A holding [x] and B at the tail holding nothing, B is unlinked and x is
     * returned.
     */
    public Object removeLast() {
        ReferenceNode head = (ReferenceNode) this.first;
        ReferenceNode last = head.prev;
        while (true) {
            boolean reachedHead = last.equals(head);
            Object key = last.key;
            Object removed = null;
            // Coming back to the head means no node holds a value, so the result is null.
            if (reachedHead) {
                return null;
            }
            ArrayList entries = last.values;
            int size;
            if (entries != null) {
                size = entries.size();
            } else {
                size = 0;
            }
            // The value is taken from the end of the node's list, the same end get uses.
            if (size > 0) {
                ArrayList values = last.values;
                size--;
                removed = values.remove(size);
            }
            if (removed != null) {
                return removed;
            }
            // The node is empty: unlink it and drop its key.
            ReferenceNode previous = last.prev;
            // Only the neighbours are relinked; last keeps its own prev and next fields.
            previous.next = last.next;
            last.next.prev = previous;
            ((HashMap) this.second).remove(key);
            ((KeyContract) key).perform();
            // Because last.prev was not changed by the unlinking, it still leads to the next older
            // node.
            last = last.prev;
        }
    }

    /**
     * Runs the early interceptors, then the late ones, each in ascending key order, all with the
     * same single RequestInfo.
     */
    public void applyInterceptors(MessengerHolder messengerHolder, ResourceHolder holder) {
        TreeMap lateInterceptors = (TreeMap) this.second;
        RequestInfo request = new RequestInfo(holder);
        TreeMap earlyInterceptors = (TreeMap) this.first;
        // Before each early interceptor, the holder's options are cloned so that they can be
        // restored afterwards.
        for (Integer key : (Set<Integer>) earlyInterceptors.keySet()) {
            com.bumptech.glide.request.RequestOptions snapshot = ((com.bumptech.glide.request.RequestOptions) holder.options).clone();
            CacheEntry result = ((Interceptor) earlyInterceptors.get(key)).intercept(messengerHolder, Collections.singletonList(request));
            int code;
            if (result instanceof ProceedResult) {
                code = ResultCodes.toCode(((ProceedResult) result).state);
            } else {
                code = -1;
            }
            // A code of 2, or -1 for a result that is not a ProceedResult, restores the snapshot
            // and undoes that interceptor's option changes; any other code keeps them.
            if (code != 2 && code != -1) {
                continue;
            }
            // Restoring only replaces holder.options; the shared RequestInfo is left as it is.
            holder.options = snapshot;
        }
        // The late interceptors run with no snapshot, and their result codes are computed but do
        // not affect the holder.
        for (Integer key : (Set<Integer>) lateInterceptors.keySet()) {
            CacheEntry result = ((Interceptor) lateInterceptors.get(key)).intercept(messengerHolder, Collections.singletonList(request));
            if (result instanceof ProceedResult) {
                ResultCodes.toCode(((ProceedResult) result).state);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable propagates unchanged; at a call
        // with no declared exceptions, T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
