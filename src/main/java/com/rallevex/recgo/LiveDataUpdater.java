/*
 * Callback that pushes a new value into a MediatorLiveData when invoked, with mode choosing how
 * the incoming value is used. Modes 0 and 1 pick between the holder's current text and the
 * record_direction string according to an enabled flag. Mode 2 and every other mode always publish
 * the current text. Because it calls setValue, invoke has to run on the main thread.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public final class LiveDataUpdater implements ValueCallback3 {

    public final int mode;
    public final MediatorLiveData result;
    public final ContextHolder source;

    public LiveDataUpdater(MediatorLiveData mediatorLiveData, ContextHolder contextHolder, int i) {
        this.mode = i;
        this.result = mediatorLiveData;
        this.source = contextHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Unboxing throws NullPointerException if a null Boolean arrives.
                boolean booleanValue = (Boolean) obj;
                if (booleanValue) {
                    result.setValue(source.currentText());
                } else {
                    result.setValue(((Context) source.context).getString(R.string.record_direction));
                }
                return Unit.INSTANCE;
            case 1:
                // The incoming Integer is ignored. The choice depends only on the current value of
                // source.enabled, which must be non-null or checkNotNull throws.
                Integer changed = (Integer) obj;
                Object enabled = ((MutableLiveData) source.enabled).getValue();
                Intrinsics.checkNotNull(enabled);
                if (((Boolean) enabled).booleanValue()) {
                    result.setValue(source.currentText());
                } else {
                    result.setValue(((Context) source.context).getString(R.string.record_direction));
                }
                return Unit.INSTANCE;
            case 2:
                Boolean flag = (Boolean) obj;
                result.setValue(source.currentText());
                return Unit.INSTANCE;
            default:
                Integer latest = (Integer) obj;
                result.setValue(source.currentText());
                return Unit.INSTANCE;
        }
    }

    /**
     * Equivalent to the three-argument constructor with mode 1, but this one takes the holder
     * first.
     */
    public LiveDataUpdater(ContextHolder contextHolder, MediatorLiveData mediatorLiveData) {
        this.mode = 1;
        this.source = contextHolder;
        this.result = mediatorLiveData;
    }
}
