/*
 * Coroutine step used as a DataStore edit block that writes or removes one preference key, then
 * passes the edited preferences to the owning store. The value, key and owner are fixed at
 * construction. invoke copies the step through create with the MutablePreferences being edited and
 * runs invokeSuspend directly. invokeSuspend completes without suspending and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class PreferenceEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceStore owner;
    public final Object value;
    public final Preferences.Key key;
    /**
     * Set only on the copy made by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object prefs;

    public PreferenceEditor(final Object value, final Preferences.Key key, final PreferenceStore owner, final Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        PreferenceEditor editor = new PreferenceEditor(this.value, this.key, this.owner, continuation);
        editor.prefs = value;
        return (Continuation)editor;
    }

    @Override
    public Object invoke(Object prefs, Object continuation) {
        return ((PreferenceEditor)this.create((MutablePreferences)prefs, (Continuation)continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.prefs;
        Object valToSet = this.value;
        Preferences.Key prefKey = this.key;
        // A null value removes the key
        if (valToSet != null) {
            prefs.getClass();
            // Each branch checks that the key is non-null before touching the preferences.
            Intrinsics.checkNotNullParameter(prefKey, "key");
            prefs.Â(prefKey, valToSet);
        } else {
            prefs.getClass();
            Intrinsics.checkNotNullParameter(prefKey, "key");
            // On the removal path, this flag being set throws IllegalStateException before
            // anything is removed.
            if (prefs.Á.get()) {
                throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            }
            prefs.À.remove(prefKey);
        }
        PreferenceStore ds = this.owner;
        // This runs after either branch, so the owner is notified of removals as well as writes.
        PreferenceStore.notifyUpdated(ds, prefs);
        return Unit.INSTANCE;
    }
}
