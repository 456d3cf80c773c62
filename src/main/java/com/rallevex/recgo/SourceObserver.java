/*
 * Observer callback that recomputes a MediatorLiveData's text from a RecordParamsHolder. The text
 * is either the record_parameter string or the holder's summary, depending on a show flag. The
 * case index fixed at construction decides where that flag comes from: index 0 uses the emitted
 * Boolean, indexes 1 to 3 read showParameter's current value, and any other index always writes
 * the summary.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public final class SourceObserver implements ValueCallback3
{
    public final MediatorLiveData liveData;
    
    public final RecordParamsHolder source;

    public final int caseIndex;
    
    /**
     * Both constructors store the same three fields and differ only in argument order.
     */
    public SourceObserver(MediatorLiveData p1, RecordParamsHolder p2, int p3) { this.caseIndex = p3;
                                                                              this.liveData = p1;
                                                                              this.source = p2; } 
    
    public SourceObserver(RecordParamsHolder p1, MediatorLiveData p2, int p3) { this.caseIndex = p3;
                                                                               this.source = p1;
                                                                               this.liveData = p2; }

    @Override
    public final Object invoke(Object p1) {

        switch (this.caseIndex) {
            case 0:
            {
                // In case 0 the emitted value must be a non-null Boolean, since unboxing null
                // throws NullPointerException.
                boolean booleanValue = ((Boolean) p1).booleanValue();
                
                RecordParamsHolder source = this.source;
                MediatorLiveData liveData = this.liveData;
                if (booleanValue == false) {
                    // Both cases cast source.context to Context to look up the string resource.
                    liveData.setValue(((Context) source.context).getString(R.string.record_parameter));
                }
                else {
                    liveData.setValue(source.getSummary());
                }

                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 1:
            case 2:
            case 3:
            {
                RecordParamsHolder source = this.source;
                // Here the emitted value is ignored. showParameter must already hold a value, or
                // checkNotNull throws.
                Object value = ((MutableLiveData) source.showParameter).getValue();
                Intrinsics.checkNotNull(value);
                boolean boolValue = ((Boolean) value).booleanValue();
                MediatorLiveData liveData = this.liveData;
                if (!boolValue) {
                    liveData.setValue(((Context) source.context).getString(R.string.record_parameter));
                }
                else {
                    liveData.setValue(source.getSummary());
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 4:
            case 5:
            default:
            {
                // Ignores both the emitted value and the show flag, and always publishes the
                // summary.
                RecordParamsHolder source = this.source;
                MediatorLiveData liveData = this.liveData;
                String summary = source.getSummary();
                liveData.setValue(summary);
                return Unit.INSTANCE;
            }
        }
    }
}
