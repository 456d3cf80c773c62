/*
 * Keeps the locals of a suspended arrange call between resumptions: the source and target maps,
 * the iterator, the current property and value, the last result and the resume label. Each
 * resumption hands this same object back to arrange.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

/** Internal continuation implementation of {@link EffectCompiler#arrange}. */
public final class ContinuationState extends ContinuationImpl {
    public Map sourceMap;
    public Iterator iterator;
    public Property property;
    public PropertyValue value;
    public Map targetMap;
    public Object current;
    public Object result;
    public int label;
    public final EffectCompiler owner;

    public ContinuationState(EffectCompiler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the next arrange call as a resumption, while the lower bits
        // keep the saved resume point.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.arrange(this);
    }
}
