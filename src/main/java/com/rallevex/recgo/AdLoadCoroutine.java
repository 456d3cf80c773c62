/*
 * Runs one of two coroutine bodies, chosen by whether splashTask is null. The constructor that
 * takes the live data, list and Application leaves splashTask null. The public constructor with
 * the ad parameters wraps them in a SplashAdShowTask. create copies whichever set of fields is in
 * use into a fresh instance, and invoke runs that copy's invokeSuspend, so label starts at 0 for
 * each invocation. The counting body never suspends and finishes in one call, while the splash
 * body can suspend once, inside splashTask.run.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;

import com.rallevex.ad.AdProvider;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Two coroutines share this class. The records form counts the records whose file is still
 * available, stores the count in the app context and posts it to result. The splash form loads and
 * shows the splash ad through a SplashAdShowTask.
 */
public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Counting form: splashTask stays null, and that null is what create and invokeSuspend test to
     * pick the counting body.
     */
    public AdLoadCoroutine(MediatorLiveData liveData, List list, Application application, Continuation continuation) {
        super(2, continuation);
        result = liveData;
        records = list;
        this.application = application;
        this.splashTask = null;
    }

    public AdLoadCoroutine(AdProvider provider, int timeoutMs, String key, int interval, ActionDispatcher onLoadingChanged,
                           SplashActivity activity, LambdaDispatcher onStatus, AdResultReference onError,
                           HashMap cooldownSeconds, MultiActionFunction onClick, Continuation continuation) {
        this(new SplashAdShowTask(provider, timeoutMs, key, interval, onLoadingChanged, activity, onStatus, onError,
                cooldownSeconds, onClick), continuation);
    }

    /**
     * Used by the public splash constructor and by create. Leaving result, records and application
     * null works because only the splash branch runs when splashTask is set.
     */
    private AdLoadCoroutine(SplashAdShowTask splashTask, Continuation continuation) {
        super(2, continuation);
        result = null;
        records = null;
        application = null;
        this.splashTask = splashTask;
    }

    public final MediatorLiveData result;
    public final List records;
    public final Application application;
    public final SplashAdShowTask splashTask;
    /**
     * Position in the splash state machine: 0 before run is started and 1 after. Any other value
     * makes invokeSuspend throw.
     */
    public int label;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same SplashAdShowTask object rather than a new one.
        if (splashTask != null) {
            return new AdLoadCoroutine(splashTask, continuation);
        }
        return new AdLoadCoroutine(result, records, application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (splashTask != null) {
            // Case 0 sets label to 1 before calling run. If run suspends, the resumption enters
            // case 1, which only rethrows a failure carried in obj.
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    label = 1;
                    if (splashTask.run(this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(obj);

        List list = records;
        // The counting form needs a non-null list; checkNotNull throws if it got null.
        Intrinsics.checkNotNull(list);
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        Context context;
        // Keeps the records whose file or content URI is still available.
        while (true) {
            boolean hasNext = it.hasNext();
            // context is assigned on every check, so it still holds application after the loop,
            // where it is cast to App.
            context = application;
            if (!hasNext) {
                break;
            }
            Object next = it.next();
            String filePath = ((RecordEntity) next).path;
            boolean available = false;
            // Paths beginning with "content" are probed by opening a read-only descriptor through
            // the content resolver. Every other path is checked as a plain file.
            if (StringsKt.startsWith(filePath, "content", false)) {
                Object opened;
                try {
                    Closeable descriptor = context.getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                    Intrinsics.checkNotNull(descriptor);
                    descriptor.close();
                    opened = Boolean.TRUE;
                } catch (Throwable th) {
                    opened = ResultKt.createFailure(th);
                }
                if (opened instanceof kotlin.Result.Failure) {
                    opened = null;
                }
                Boolean success = (Boolean) opened;
                if (success != null) {
                    available = success;
                }
            } else {

                available = new File(filePath).exists();

            }
            if (available) {
                arrayList.add(next);
            }
        }
        // Example: three records, one content URI that throws on open and one missing file, give a
        // count of 1, which is both stored and posted.
        Number number = Integer.valueOf(arrayList.size());
        // application must be an App instance, or the cast on the next statement throws
        // ClassCastException.
        int intValue = number.intValue();

        ((App) context).getAppContext().initialized = intValue;
        // postValue may be called from any thread, so this works whichever dispatcher runs the
        // coroutine.
        result.postValue(number);
        return Unit.INSTANCE;
    }
}
