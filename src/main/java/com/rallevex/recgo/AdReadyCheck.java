package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.rallevex.recgo.data.ProjectPreview;

public final class AdReadyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preview;
    public final Application application;

    public AdReadyCheck(Application application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdReadyCheck adReadyCheck = new AdReadyCheck(this.application, continuation);
        adReadyCheck.preview = obj;
        return adReadyCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The preview argument is stored on the new instance, because invokeSuspend reads it from
        // there.
        return ((AdReadyCheck) create((ProjectPreview) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean adReady;
        // Only entries whose cover path is "ad_path" (the list's ad slot) are checked against the ad loaders. Every other
        // preview counts as ready.
        if (Intrinsics.areEqual(((ProjectPreview) this.preview).coverPath, "ad_path")) {
            int zero = App.ZERO;
            App app = (App) this.application;
            // An ad entry is only usable when one of the project list's native ad pools (layouts A and
            // B) has an ad loaded.
            if (app.getAppContext().getProjectAdSource().getValue() == null && app.getAppContext().getStickerAdSource().getValue() == null) {
                adReady = false;
            } else {
                adReady = true;
            }
        } else {
            adReady = true;
        }
        return adReady;
    }
}
