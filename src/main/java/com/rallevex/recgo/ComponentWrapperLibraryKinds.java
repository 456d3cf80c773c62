/*
 * Gives one object several library roles, picked by kind and backed by a single untyped delegate
 * that most methods cast to the type their role expects before forwarding to it. Kind 2 builds a
 * composite protobuf message-info factory, kind 19 wraps an input stream that can be rewound for
 * another reader, and the view-parent methods pass straight through to an ad frame layout. Other
 * methods relay a service-result retry, write Crashlytics analytics breadcrumbs, forward
 * qualifying events as "_ae", register measurement listeners, and bind or unbind service
 * connections tracked in a concurrent map. The constructor or attach must set the delegate that a
 * method casts, or that method throws ClassCastException.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import java.util.concurrent.ConcurrentHashMap;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uncalled library-internal kinds moved out of ComponentWrapper (R8 merged them into it):
 * protobuf's message-info factory (kind 2), Glide's rewindable stream (kind 19: finish/reuse) and
 * asset loaders, MBridge's AdComponentFrameLayout view-parent calls, Play services' result
 * re-request (ChangeListener2) and connection tracker (getShared, bind/unbindServiceSafely),
 * Crashlytics' analytics bridge (attach, writeState, onBundleReady) and the measurement listener
 * registration. Nothing builds ComponentWrapper for these roles. Left out of the build
 * (P11-platform-library-copies).
 */
final class ComponentWrapperLibraryKinds {
    /**
     * Selects the role: the constructor taking a stream sets 19, and finish and reuse treat 15 as
     * a pass-through and every other kind as a markable stream.
     */
    public int kind;
    /**
     * The object each role works on; a method casts it to its own type, so it must match the role
     * the instance was built for.
     */
    public Object delegate;

    public static final Status2 defaultConfig = new Status2(0, false, false,
            0, 0);
    /**
     * Stands in for the descriptor factory when kind 2 cannot load it by reflection.
     */
    public static final FallbackMessageInfoFactory fallbackState =
            new FallbackMessageInfoFactory(1);


            /**
             * Builds a factory chain whose second entry is the descriptor factory if it loads,
             * otherwise fallbackState.
             */
            case 2: {
                MessageInfoFactory messageInfoFactory;
                try {
                    // Found by name, so the class need not be present; any failure, from a missing
                    // class to an invocation error, falls through to the catch below.
                    Class<?> descriptorMessageInfoFactoryClass =
                            Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                    Method getInstanceMethod = descriptorMessageInfoFactoryClass.getDeclaredMethod(
                            "getInstance");
                    // The target is null because getInstance is static.
                    messageInfoFactory = (MessageInfoFactory) getInstanceMethod.invoke(null);
                } catch (Exception e) {
                    messageInfoFactory = fallbackState;
                }

                // The order is fixed: FallbackMessageInfoFactory.INSTANCE first, then the factory
                // chosen above.
                MessageInfoFactory[] messageInfoFactories =
                        new MessageInfoFactory[] {FallbackMessageInfoFactory.INSTANCE,
                                messageInfoFactory};
                CompositeMessageInfoFactory delegate = new CompositeMessageInfoFactory();
                delegate.factories = messageInfoFactories;
                Charset charset = ProtoCharsets.DEFAULT_CHARSET;
                this.delegate = delegate;
                break;
            }

    /**
     * Wraps the stream in a markable one backed by the given pool and marks its start, so that
     * reuse can rewind it.
     */
    public ComponentWrapper(InputStream in, BitmapPoolCache bytesPool) {
        this.kind = 19;
        MarkableInputStream is = new MarkableInputStream(in, bytesPool);
        delegate = is;
        // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes; under the InputStream mark
        // contract, reading further than that before reset may void the mark.
        is.mark(5 * 1024 * 1024);
    }


    /**
     * Double-checked locking: only the first caller inside the lock builds the shared kind-1
     * instance, and later callers return it without locking.
     */
    public static ComponentWrapper getShared() {
        if (ComponentWrapper.sharedInstance == null) {
            synchronized (ComponentWrapper.sharedLock) {
                if (ComponentWrapper.sharedInstance == null) {
                    ComponentWrapper.sharedInstance = new ComponentWrapper(1);
                }
            }
        }
        // Reads the field once into a local, so the null check and the return see the same value.
        ComponentWrapper instance = ComponentWrapper.sharedInstance;
        DensityUtils.checkNotNull(instance);
        return instance;
    }


    /**
     * This and each view-parent method down to setMeasuredDimension forward their arguments
     * unchanged to the matching static access$ method of the delegate, which must be an
     * AdComponentFrameLayout.
     */
    @Override
    public final void addView(View child) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) delegate, child);
    }

    @Override
    public final void addView(View child, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) delegate, child, index);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) delegate, child, params);
    }

    @Override
    public final void addView(View child, int index, int params) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) delegate, child, index,
                params);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) delegate, child, index,
                params);
    }

    @Override
    public final void bringChildToFront(View child) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) delegate, child);
    }

    @Override
    public final void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) delegate);
    }

    @Override
    public final void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) delegate);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) delegate,
                widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) delegate,
                changedView, visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) delegate, z);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) delegate, params);
    }

    @Override
    public final void setMeasuredDimension(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) delegate,
                widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * A status code of 0 makes the client request the service again with its own stored arguments;
     * any other code goes to the failure callback, and is dropped when none is set.
     */
    @Override
    public final void onChanged(ServiceResult result) {
        ServiceClient client = (ServiceClient) delegate;
        if (result.statusCode == 0) {
            client.requestService(null, client.getRequestArguments());
        } else {
            ResultCallback3 callback = client.failureCallback;
            if (callback != null) {
                callback.onFailure(result);
            }
        }
    }

    /**
     * Kind 15 holds nothing to free; any other kind gives the stream's buffer back through
     * recycle.
     */
    @Override
    public final void finish() {
        switch (kind) {
            case 15:
                break;
            default:
                MarkableInputStream is = (MarkableInputStream) delegate;
                is.recycle();
        }
    }

    /**
     * Kind 15 hands back the delegate as it is; other kinds rewind the stream to the mark set in
     * the constructor, so the next reader starts from the first byte.
     */
    @Override
    public final Object reuse() {
        switch (kind) {
            case 15:
                return delegate;
            default:
                MarkableInputStream is = (MarkableInputStream) delegate;
                is.reset();
                return is;
        }
    }

    /**
     * Stores the analytics bridge that writeState reads; until this runs, writeState returns
     * without writing.
     */
    @Override
    public final void attach(ConfigHolder6 holder) {
        delegate = holder;
        // The result of isLoggable is not used.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }


    /**
     * Takes nothing from the delegate: each call returns a new fetcher for path p with mode 0.
     */
    @Override
    public final BitmapRequest openAsset(AssetManager am, String p) {
        return new AssetFetcher(am, p, 0);
    }

    /**
     * Writes the bundle as JSON with the "$A$:" prefix, stamped with the milliseconds since the
     * controller started; for example, a start of 1,000 and a clock of 4,500 give 3,500.
     */
    @Override
    public final void writeState(Bundle bundle, String str) {
        ConfigHolder6 analyticsBridge = (ConfigHolder6) delegate;
        if (analyticsBridge == null) {
            return;
        }
        try {
            String analyticsLog = "$A$:" + ComponentWrapper.bundleToJson(bundle, str);
            CrashReportController controller = analyticsBridge.config;
            long currentTimeMillis = System.currentTimeMillis() - controller.startTimeMillis;
            ReportingCore core = controller.reportingCore;
            // The write runs on the reporting core's worker, not on the calling thread.
            core.worker.submit(new MeasurementTask(core, currentTimeMillis, analyticsLog));
        } catch (JSONException e) {
            // Do nothing.
        }
    }

    /**
     * Re-sends the bundle as an "_ae" event of origin "clx" only when "clx" is not among ORIGINS,
     * "_ae" is not in PARAMS_TO_CHECK, and the bundle holds none of RESERVED_NAMES; in any other
     * case it does nothing.
     */
    @Override
    public final void onBundleReady(Bundle bundle) {
        boolean z;
        EventRouter router = (EventRouter) delegate;
        Iterator it = EventNames.ORIGINS.iterator();
        // This loop sets z to true once "clx" is found among the origins.
        while (true) {
            if (!it.hasNext()) {
                z = false;
                break;
            } else if ("clx".equals((String) it.next())) {
                z = true;
                break;
            }
        }
        if (!z && !EventNames.PARAMS_TO_CHECK.contains("_ae")) {
            Iterator it2 = EventNames.RESERVED_NAMES.iterator();
            // Here z ends true only when no reserved name is a key of the bundle.
            while (true) {
                if (!it2.hasNext()) {
                    z = true;
                    break;
                } else if (bundle.containsKey((String) it2.next())) {
                    z = false;
                    break;
                }
            }
            if (z) {
                // Sets "_r" to 1 before the event is queued.
                bundle.putLong("_r", 1L);
                AnalyticsManager manager = (AnalyticsManager) router.hub.delegate;
                manager.runAsync(new EventTask(manager, "clx", "_ae", bundle, true));
                return;
            }
        }
    }


    /**
     * Reads the asset manager from the delegate and passes this wrapper to the fetcher.
     */
    @Override
    public final FrameSource createLoader(ModelLoaderRegistry registry) {
        return new AssetDataFetcher((AssetManager) delegate, this);
    }


    /**
     * A listener equal to one already in the list is ignored; a new one is paired with a proxy
     * under the list's lock, and the proxy is what gets registered.
     */
    public final void addMeasurementListener(AnalyticsEventListener measurementListener) {
        AnalyticsManager manager = (AnalyticsManager) delegate;
        EventHandlerProxyStub proxy;
        synchronized (manager.listeners) {
            for (int i = 0; i < manager.listeners.size(); i++) {
                if (measurementListener.equals(
                        ((Pair) manager.listeners.get(i)).first)) {
                    return;
                }
            }
            proxy = new EventHandlerProxyStub(measurementListener);
            manager.listeners.add(new Pair(measurementListener, proxy));
        }
        // Registration runs after the lock is released: directly when the analytics service is
        // bound, otherwise, or after any of the listed exceptions, through a queued
        // RegisterListenerTask.
        if (manager.analytics != null) {
            try {
                manager.analytics.registerOnMeasurementEventListener(proxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException
                    | IllegalStateException | NetworkOnMainThreadException
                    | NullPointerException | SecurityException
                    | UnsupportedOperationException e) {
                // Do nothing...
            }
        }
        manager.runAsync(new RegisterListenerTask(manager, proxy, 3));
    }


    /**
     * A connection tracked by bindServiceSafely is unbound through its stored map entry and then
     * always removed in the finally block; a GuardedConnection or an untracked one is unbound as
     * given. Unbind errors are swallowed.
     */
    public final void unbindServiceSafely(Context context, ServiceConnection connection) {
        ConcurrentHashMap<ServiceConnection, ServiceConnection> concurrentHashMap =
                (ConcurrentHashMap<ServiceConnection, ServiceConnection>) delegate;
        if (!(connection instanceof GuardedConnection) &&
                concurrentHashMap.containsKey(connection)) {
            try {
                try {
                    context.unbindService(concurrentHashMap.get(connection));
                } catch (IllegalArgumentException | IllegalStateException |
                        NoSuchElementException e) {
                    // Do nothing
                }
            } finally {
                concurrentHashMap.remove(connection);
            }
            return;
        }
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // Do nothing
        }
    }

    /**
     * Returns false without binding when the target package is marked stopped; a package that
     * cannot be found does not block the bind.
     */
    public final boolean bindServiceSafely(Context context, String callerKey, Intent intent,
            ServiceConnection connection, int flags, Executor executorService) {
        boolean bindService;
        ConcurrentHashMap<ServiceConnection, ServiceConnection> concurrentHashMap =
                (ConcurrentHashMap<ServiceConnection, ServiceConnection>) delegate;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                PackageManager packageManager =
                        CacheHolder2.getCache(context).context.getPackageManager();
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((packageManager.getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Do nothing.
            }
        }
        // A connection that is not a GuardedConnection is put in the map before binding, so that
        // unbindServiceSafely can find it later.
        if (!(connection instanceof GuardedConnection)) {
            ServiceConnection putIfAbsent =
                    concurrentHashMap.putIfAbsent(connection, connection);
            if (putIfAbsent != null && connection != putIfAbsent) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        connection, callerKey, intent.getAction());
            }
            Executor executor = executorService;
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload is used only on API 29 and up and only when an executor
                // was passed; otherwise the call takes the connection and flags.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bindService =
                            context.bindService(intent, flags, executor, connection);
                } else {
                    bindService = context.bindService(intent, connection, flags);
                }
            } catch (Throwable e) {
                // Taking the entry back out on a throw or a false result leaves a map that holds
                // only live bindings; the exception is then rethrown.
                concurrentHashMap.remove(connection, connection);
                throw e;
            }
            if (!bindService) {
                concurrentHashMap.remove(connection, connection);
                return false;
            }
            return bindService;
        }
        // A GuardedConnection is bound the same way but is not tracked in the map.
        Executor executor2 = executorService;
        if (executor2 == null) {
            executor2 = null;
        }
        if (Build.VERSION.SDK_INT >= 29 && executor2 != null) {
            bindService = context.bindService(intent, flags, executor2, connection);
        } else {
            bindService = context.bindService(intent, connection, flags);
        }
        return bindService;
    }

    // Rethrows a checked exception without declaring it.

    // Material's transient bottom bar inset listener (OnApplyWindowInsetsListener, delegate an
    // ActionTarget); nothing builds ComponentWrapper for it.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v,
            WindowInsetsCompat insets) {
        // Copies the bottom, left and right system window insets into the target's offsets, then
        // lets it redo its margins; the top inset is not used, and the insets are returned as they
        // came.
        ActionTarget dialog = (ActionTarget) delegate;
        dialog.bottomOffset = insets.getSystemWindowInsetBottom();
        dialog.leftOffset = insets.getSystemWindowInsetLeft();
        dialog.rightOffset = insets.getSystemWindowInsetRight();
        dialog.updateMargins();
        return insets;
    }
}
