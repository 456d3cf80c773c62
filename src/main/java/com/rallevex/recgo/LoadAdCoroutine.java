/*
 * Runs one ad load as a suspendable state machine. The first pass starts the load, and a resumed
 * pass picks up its result; both paths end by caching a successful ad and reporting the status.
 * label records which load was started, so the result lands in the matching cache field. invoke
 * builds a fresh instance through create for every launch.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.ad.AdProvider;

/**
 * Loads, while the app is in the background, the ad that the next return to the app shows: the
 * interstitial when the app-open placement was switched to one, else the app-open ad. A loaded ad
 * goes into the provider's cache (where the return looks for it); dispatcher hears the load's
 * status and callback the SDK's errors.
 */
public final class LoadAdCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public int label;
    public final AdProvider adProvider;
    public final Function1 dispatcher;
    public final Function3 callback;

    public LoadAdCoroutine(AdProvider adProvider, Function1 dispatcher, Function3 callback, Continuation continuation) {
        super(2, continuation);
        this.adProvider = adProvider;
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object loaded;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (AdPlacementHelper.useFullscreenAd) {
                    // label is set before the call, so if the load suspends, the resumed pass
                    // knows the interstitial was requested.
                    label = 1;
                    loaded = adProvider.loadInterstitial(0, new AdErrorHandler(callback, 2), this);
                } else {
                    label = 2;
                    loaded = adProvider.loadAppOpen(0, new SplashErrorHandler(callback, 1), this);
                }
                // A load that finishes without suspending carries its result straight on in this
                // same pass.
                if (loaded == suspended) {
                    return suspended;
                }
                break;
            case 1:
            case 2:
                // A failed load rethrows here, so neither the cache nor dispatcher is touched.
                ResultKt.throwOnFailure(result);
                loaded = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Pair2 pair = (Pair2) loaded;
        // Only a successful load replaces a cached ad. Any other status leaves the earlier cache
        // in place but is still passed to dispatcher.
        if (pair.second == AdStatus.LoadSucceed) {
            if (label == 1) {
                adProvider.cachedFullscreenAd = (FullscreenAd) pair.first;
            } else {
                adProvider.cachedAd = (AppOpenAd) pair.first;
            }
        }
        dispatcher.invoke(pair.second);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not stored, and the new instance starts at label 0.
        return new LoadAdCoroutine(adProvider, dispatcher, callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return ((LoadAdCoroutine) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
