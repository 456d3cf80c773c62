/*
 * Implements several unrelated Consumers in one class: type selects the branch and target holds
 * that branch's state. Type 0 takes a TransformationInfo and posts a rotation task for each
 * SurfaceEdge in a map keyed by OutConfig. Type 1 completes a future with a SurfaceRequest.Result.
 * Type 2 forwards WindowLayoutInfo to a listener. Type 3 and every other type pass the value and
 * target to static methods of AppLovin SDK classes.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.util.OutConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import java.util.Map;
import java.util.Set;

public final class SwitchConsumer implements Consumer {
    public final int type;

    public final Object target;

    public SwitchConsumer(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Map map = (Map) this.target;
                SurfaceRequest.TransformationInfo transformationInfo = (SurfaceRequest.TransformationInfo) obj;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // The value is the info's Á() minus the key's Â(), negated when Æ() is true;
                    // for 270 and 90 this gives 180, or -180 when negated, before TransformUtils.Ê
                    // is applied.
                    int rotationDegrees = transformationInfo.Á() - ((OutConfig) entry.getKey()).Â();
                    if (((OutConfig) entry.getKey()).Æ()) {
                        rotationDegrees = -rotationDegrees;
                    }
                    int normalizedDegrees = TransformUtils.Ê(rotationDegrees);
                    SurfaceEdge surfaceEdge = (SurfaceEdge) entry.getValue();
                    // Each map entry gets its own EdgeRotationTask with its computed value and -1;
                    // an empty map posts nothing.
                    Threads.Â(new EdgeRotationTask(surfaceEdge, normalizedDegrees, -1));
                }
                return;
            // target must be a CallbackToFutureAdapter.Completer, and the incoming result
            // completes its future.
            case 1:
                ((CallbackToFutureAdapter.Completer) this.target).set((SurfaceRequest.Result) obj);
                return;
            case 2:
                LayoutListener layoutListener = (LayoutInfoReceiver) this.target;
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
                // A null layout info throws NullPointerException before the listener is called.
                Intrinsics.checkNotNullExpressionValue(windowLayoutInfo, "info");
                layoutListener.onLayoutChanged(windowLayoutInfo);
                return;
            case 3:
                com.applovin.impl.sdk.ad.a.Ù((com.applovin.impl.sdk.ad.a) this.target, (com.applovin.impl.i5) obj);
                return;
            // Every type other than 0 to 3 lands here and needs target to be a String.
            default:
                com.applovin.impl.sdk.ad.b.Ò((String) this.target, (com.applovin.impl.i5) obj);
                return;
        }
    }
}
