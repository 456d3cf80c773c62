/*
 * Holds untyped slots that different flows read as different types, and acts as an ad-show
 * callback. The set constructor stores the required set in state and a copy in handler.
 * stopProjection instead reads state as a RecordController and source as a lazy MediaProjection.
 * onShowSucceeded reads source as a FullscreenAd, state as a map of cooldown seconds, handler as a
 * dispatcher and owner as a FragmentActivity. Each slot must hold the type its flow casts to, or
 * that flow throws ClassCastException. Ad cooldowns and show times live in static fields of
 * AdPlacementHelper, which all sessions share.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import android.media.projection.MediaProjection;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.rallevex.ad.AdProvider;


import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class RecordingSession implements AdShowCallback {
    public Object source;
    public Object target;
    public Object options;
    public Object callback;
    public Object owner;
    public Object state;
    public Object handler;
    /** A screenshot's slots (ScreenCaptureStarter): the projection callback, the ImageReader, the VirtualDisplay. */
    public Object projectionCallback;
    public Object callbackHolder;
    public Object listenerHolder;

    public RecordingSession(Set set, String first, String second) {
        Set required;
        if (set == null) {
            // A null set becomes the shared empty set, so state is never null after this
            // constructor.
            required = Collections.EMPTY_SET;
        } else {
            required = Collections.unmodifiableSet(set);
        }
        state = required;
        Map map = Collections.EMPTY_MAP;
        owner = map;
        source = first;
        target = second;
        options = NullState.INSTANCE;
        HashSet combined = new HashSet<>(required);
        // owner is the empty map, so this iterator has no values and the throw below is not
        // reached.
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            throw ConfigHelpers.createClassCastException(iterator);
        }
        // handler gets its own HashSet copy, while state is only an unmodifiable view, so later
        // changes to the caller's set show in state but not in handler.
        handler = Collections.unmodifiableSet(combined);
    }

    public static final void stopProjection(RecordingSession session) {
        RecordController recordController = (RecordController) session.state;
        // getProjection asks the lazy value on every call; a null projection skips all stopping.
        if (session.getProjection() != null) {
            try {
                MediaProjection projection = session.getProjection();
                if (projection != null) {
                    projection.unregisterCallback((ScreenCaptureCallback) session.callback);
                }
                // On API 34 and newer the projection is stopped directly, while older releases go
                // through the controller; in both cases this happens only while the controller is
                // IDLE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (recordController.state == RecordState.IDLE) {
                        MediaProjection current = session.getProjection();
                        if (current != null) {
                            current.stop();
                            return;
                        }
                    }
                } else if (recordController.state == RecordState.IDLE) {
                    recordController.stopProjection();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                return;
            }
        }
    }

    @Override
    public void onDismiss() {
        ((MultiActionFunction) callback).invoke();
    }

    @Override
    public void onShowSucceeded() {
        AdPlacementHelper helper = AdPlacementHelper.INSTANCE;
        // Both timestamps get the same instant.
        AdPlacementHelper.lastShowTime = AdPlacementHelper.lastAdTime = System.currentTimeMillis();
        HashMap expiries = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) state).entrySet()) {
            String key = (String) entry.getKey();
            int seconds = ((Number) entry.getValue()).intValue();
            // Seconds become milliseconds; e.g. 30 gives now plus 30000. seconds * 1000 is an int
            // product and overflows above about 2147483 seconds.
            long expiry = System.currentTimeMillis() + seconds * 1000;
            Long current = (Long) AdPlacementHelper.cooldowns.get(key);
            // A missing stored expiry counts as 0; e.g. a stored 5000 with a new 8000 is replaced,
            // while a stored 9000 stays 9000.
            if (expiry > (current != null ? current.longValue() : 0L)) {
                expiries.put(key, expiry);
            }
        }
        // Keys without a new, later expiry keep their stored one.
        for (Map.Entry entry : (Set<Map.Entry>) expiries.entrySet()) {
            String key = (String) entry.getKey();
            Long expiry = ((Number) entry.getValue()).longValue();
            AdPlacementHelper.cooldowns.put(key, expiry);
        }
        ((LambdaDispatcher) handler).invoke(AdStatus.ShowSucceed);
        // A shown ad counts toward the VIP page offered after every n closed ads (as AdapterCallback 5/8).
        AppContainer.from((FragmentActivity) owner).getAppContext().shouldShowVipPageByCloseAd((FragmentActivity) owner, true);
        AdPlacementHelper helper2 = AdPlacementHelper.INSTANCE;
        AdStatus status = ((FullscreenAd) source).state;
        // The next interstitial is loaded on the helper's scope right after a show, but only when
        // preloading is on.
        if (AdPlacementHelper.preloaded) {
            CoroutineLauncher.launch(AdPlacementHelper.getScope(), null, null,
                    new LoadInterstitialTask((AdProvider) target, (ValueCallback3) options, null), 3);
        }
    }

    public MediaProjection getProjection() {
        return (MediaProjection) ((LazyValue) source).getValue();
    }

    public RecordingSession() {}
}
